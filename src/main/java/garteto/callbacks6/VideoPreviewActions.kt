/*
 * Handles two video preview callbacks chosen by mode. Mode 0 selects the given sized item in the
 * sized tool controller and returns Unit. Any other mode sets the navigation source to canvas,
 * navigates back through the coordinator and returns false.
 */
package garteto.callbacks6

import com.renlenex.studio.editor.tools.addobjects.core.SizedItem
import com.renlenex.studio.editor.video.navigationCordinator.VideoPreviewNavCoordinator
import com.renlenex.studio.editor.video.previewnew.VideoPreviewFragment

class VideoPreviewActions(
    val fragment: VideoPreviewFragment,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (mode) {
        0 -> {
            val item = arg as SizedItem
            fragment.sizedToolWrapper.controller.select(item)
            Unit
        }
        else -> {
            fragment.getMainViewModel().navigationSource = "canvas"
            (fragment.getNavCoordinator() as VideoPreviewNavCoordinator).back(fragment)
            false
        }
    }
}
