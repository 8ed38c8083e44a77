package com.renlenex.studio.editor.video.navigationCordinator

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.renlenex.studio.editor.video.main.VideoBaseFragment
import androidx.activity.OnBackPressedDispatcherOwner as BackPressedDispatcherOwner
import androidx.activity.OnBackPressedCallback

/**
 * This only redeclares the BaseNavCoordinator members, so implementers supply exactly that set.
 */
interface VideoSquareFitToolNavCoordinator : BaseNavCoordinator {
    override var closeActionType: VideoBaseFragment.CloseAction
    /**
     * A null activity must be tolerated.
     */
    override fun onCreate(activity: FragmentActivity?)
    /**
     * The activity and fragment overloads both return nullable results.
     */
    override fun getVideoEditorNavController(activity: FragmentActivity): NavController?
    override fun getVideoSettingToolNavController(activity: FragmentActivity): NavController?
    override fun getVideoToolNavController(activity: FragmentActivity): NavController?
    override fun getVideoEditorNavController(fragment: Fragment): NavController?
    override fun getVideoSettingToolNavController(fragment: Fragment): NavController?
    override fun getVideoToolNavController(fragment: Fragment): NavController?
    override fun getVideoSettingToolNavHostFragment(activity: FragmentActivity): NavHostFragment?
    override fun getVideoSettingToolNavHostFragment(fragment: Fragment): NavHostFragment?
    override fun getCurrentNavDest(navController: NavController?): FragmentNavigator.Destination?
    override fun safeNavigate(
        navController: NavController,
        destinationId: Int,
        block: (Any?) -> Unit
    )

    /**
     * Receives the callback when it is created, independently of registerBackPressedDispatcher.
     */
    override fun onBackPressedCallbackCreated(callback: OnBackPressedCallback)
    /**
     * Only graphId is required, and the other arguments may be null.
     */
    override fun setGraph(navHostFragment: NavHostFragment?, graphId: Int, args: Bundle?, startDestinationId:Int?)

    override fun back(fragment: Fragment)
    override fun close(fragment: Fragment)
    override fun done(fragment: Fragment)
    /**
     * The result tells whether the press was handled, and block may be null.
     */
    override fun handleOnBackPressed(activity: FragmentActivity,block: ((Any?) -> Unit)? ): Boolean
    /**
     * The dispatcher owner is nullable.
     */
    override fun registerBackPressedDispatcher(fragment: Fragment, dispatcherOwner: BackPressedDispatcherOwner?)

}
