/*
 * Keeps the FX adjust tool screen's navigation coordinator, which must be set before
 * navCoordinator() reads it.
 */
package com.renlenex.studio.editor.video.adjust

import com.renlenex.studio.editor.video.main.VideoBaseFragment
import com.renlenex.studio.editor.video.navigationCordinator.BaseNavCoordinator

/** The video editor's FX adjust tool. */
class VideoFxAdjustToolFragment : VideoBaseFragment() {
    lateinit var coordinator: BaseNavCoordinator

    fun navCoordinator(): BaseNavCoordinator = coordinator
}
