/*
 * Handles back navigation for the project volume control screen. A back press first runs the
 * interface's default handleOnBackPressed with the same arguments. It then pops the back stack of
 * the video tool nav controller. closeActionType starts as Back.
 */
package com.renlenex.studio.editor.video.music

import androidx.fragment.app.FragmentActivity

import com.renlenex.studio.editor.video.main.VideoBaseFragment
import com.renlenex.studio.editor.video.navigationCordinator.ProjectVolumeControlNavCoordinator

class ProjectVolumeControlNavCoordinatorImpl : ProjectVolumeControlNavCoordinator {
    override var closeActionType: VideoBaseFragment.CloseAction = VideoBaseFragment.CloseAction.Back

    /**
     * Creation needs no setup here.
     */
    override fun onCreate(activity: FragmentActivity?) {}

    override fun handleOnBackPressed(
        activity: FragmentActivity,
        fragmentOnBackPressedCallback: ((Any?) -> Unit)?
    ): Boolean {
        super<ProjectVolumeControlNavCoordinator>.handleOnBackPressed(
            activity,
            fragmentOnBackPressedCallback
        )
        // If no controller is found, the pop is skipped.
        getVideoToolNavController(activity)?.popBackStack()
        // The back press is always consumed.
        return true
    }
}
