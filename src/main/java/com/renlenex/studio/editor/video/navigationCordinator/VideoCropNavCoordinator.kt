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
 * This repeats the BaseNavCoordinator contract and adds navigateBack, which implementers must also
 * supply.
 */
interface VideoCropNavCoordinator : BaseNavCoordinator {
    override var closeActionType: VideoBaseFragment.CloseAction
    /**
     * A null activity is allowed here.
     */
    override fun onCreate(activity: FragmentActivity?)
    /**
     * Each getter has activity and fragment overloads and may return null when no controller or
     * host is available.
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
     * Receives the back callback on creation, apart from dispatcher registration.
     */
    override fun onBackPressedCallbackCreated(callback: OnBackPressedCallback)
    /**
     * Only graphId is mandatory, and every other argument is nullable.
     */
    override fun setGraph(navHostFragment: NavHostFragment?, graphId: Int, args: Bundle?, startDestinationId:Int?)

    override fun back(fragment: Fragment)
    override fun close(fragment: Fragment)
    override fun done(fragment: Fragment)
    /**
     * The result tells whether the press was handled, and block may be null.
     */
    override fun handleOnBackPressed(activity: FragmentActivity,block: ((Any?) -> Unit)? ): Boolean
    override fun registerBackPressedDispatcher(fragment: Fragment, dispatcherOwner: BackPressedDispatcherOwner?)
    /**
     * Takes a nullable activity rather than the fragment that back expects.
     */
    fun navigateBack(activity: FragmentActivity?)

}
