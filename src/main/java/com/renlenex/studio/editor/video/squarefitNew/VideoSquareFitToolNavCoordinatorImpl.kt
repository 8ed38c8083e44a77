/*
 * Implements the square-fit tool's navigation coordinator, passing close, done and back straight
 * to the interface's default implementations. Back presses first run the default handler, then pop
 * the tool navigation controller's back stack, and are always reported as handled.
 */
package com.renlenex.studio.editor.video.squarefitNew

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renlenex.studio.editor.video.main.VideoBaseFragment
import com.renlenex.studio.editor.video.navigationCordinator.VideoSquareFitToolNavCoordinator

class VideoSquareFitToolNavCoordinatorImpl : VideoSquareFitToolNavCoordinator {

    override fun close(fragment: Fragment) {
        super<VideoSquareFitToolNavCoordinator>.close(fragment)
    }

    override fun done(fragment: Fragment) {
        super<VideoSquareFitToolNavCoordinator>.done(fragment)
    }

    override fun back(fragment: Fragment) {
        super<VideoSquareFitToolNavCoordinator>.back(fragment)
    }

    /**
     * Defaults to Back until a caller assigns another CloseAction.
     */
    override var closeActionType: VideoBaseFragment.CloseAction = VideoBaseFragment.CloseAction.Back

    override fun handleOnBackPressed(
        activity: FragmentActivity,
        fragmentOnBackPressedCallback: ((Any?) -> Unit)?
    ): Boolean {
        super<VideoSquareFitToolNavCoordinator>.handleOnBackPressed(activity, fragmentOnBackPressedCallback)
        // If no tool nav controller is found for the activity, the pop is skipped.
        getVideoToolNavController(activity)?.popBackStack()
        // Returns true even when nothing was popped, so the back press is always counted as
        // consumed.
        return true
    }

    /**
     * Performs no setup and accepts a null activity.
     */
    override fun onCreate(activity: FragmentActivity?) {

    }

}
