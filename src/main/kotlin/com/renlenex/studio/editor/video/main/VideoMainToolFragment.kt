/*
 * Keeps the main tool strip's navigation coordinator, which must be set before navCoordinator()
 * reads it.
 */
package com.renlenex.studio.editor.video.main

import com.renlenex.studio.editor.video.navigationCordinator.BaseNavCoordinator

/** The video editor's main tool strip. */
class VideoMainToolFragment : VideoBaseFragment() {
    lateinit var coordinator: BaseNavCoordinator

    fun navCoordinator(): BaseNavCoordinator = coordinator
}
