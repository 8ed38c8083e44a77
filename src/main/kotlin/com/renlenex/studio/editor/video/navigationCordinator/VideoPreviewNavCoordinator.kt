package com.renlenex.studio.editor.video.navigationCordinator

import androidx.fragment.app.FragmentActivity
import com.renlenex.studio.editor.video.main.VideoBaseFragment

/** The navigation of the video editor's preview, the editor's canvas. */
interface VideoPreviewNavCoordinator : BaseNavCoordinator

/** Back from the canvas leaves the editor. */
class VideoPreviewNavCoordinatorImpl : VideoPreviewNavCoordinator {
    override var closeActionType: VideoBaseFragment.CloseAction = VideoBaseFragment.CloseAction.Back

    override fun onCreate(activity: FragmentActivity?) {}

    override fun handleOnBackPressed(activity: FragmentActivity, block: ((Any?) -> Unit)?): Boolean {
        // super first runs [block] with the close action; the activity then finishes whatever that
        // action was.
        super.handleOnBackPressed(activity, block)
        activity.finish()
        // The press is always taken, even when no block is given.
        return true
    }
}
