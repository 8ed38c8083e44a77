/*
 * Closes the crop screen by popping the video editor's navigation back stack, and treats every
 * back press as handled.
 */
package com.renlenex.studio.editor.video.cropNew

import androidx.fragment.app.FragmentActivity
import com.renlenex.studio.editor.video.main.VideoBaseFragment
import com.renlenex.studio.editor.video.navigationCordinator.VideoCropNavCoordinator

class VideoCropNavCoordinatorImpl : VideoCropNavCoordinator {
    /**
     * Starts as Back and is left for callers to change.
     */
    override var closeActionType: VideoBaseFragment.CloseAction = VideoBaseFragment.CloseAction.Back

    override fun onCreate(activity: FragmentActivity?) {

    }

    override fun handleOnBackPressed(
        activity: FragmentActivity,
        fragmentOnBackPressedCallback: ((Any?) -> Unit)?
    ): Boolean {
        // Runs the interface default, then always navigates back and reports the press as handled.
        super<VideoCropNavCoordinator>.handleOnBackPressed(activity, fragmentOnBackPressedCallback)
        navigateBack(activity)
        return true
    }

    override fun navigateBack(activity: FragmentActivity?) {
        if (activity != null) {
            // Nothing happens when no nav controller is found for the activity, and a null
            // activity is ignored too.
            getVideoEditorNavController(activity)?.popBackStack()
        }
    }
}
