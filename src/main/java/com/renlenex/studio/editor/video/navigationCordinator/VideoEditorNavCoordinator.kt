/*
 * Declares a navigation contract that restates BaseNavCoordinator's members without bodies, which
 * leaves them abstract, so implementers must define each one. It adds two members of its own,
 * navigateBack and registerDateChangeListener, and both take a non-null Fragment. Nullable getters
 * supply controllers and hosts from an activity or a fragment. safeNavigate, setGraph and the
 * back-press members carry navigation and back handling.
 */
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

interface VideoEditorNavCoordinator : BaseNavCoordinator {
    /**
     * A var, so implementers must make it writable.
     */
    override var closeActionType: VideoBaseFragment.CloseAction

    override fun onCreate(activity: FragmentActivity?)
    /**
     * Every getter, whether it takes an activity or a fragment, returns a nullable value.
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

    override fun onBackPressedCallbackCreated(callback: OnBackPressedCallback)
    /**
     * Apart from graphId, every parameter is nullable, so implementations must handle each missing
     * value.
     */
    override fun setGraph(navHostFragment: NavHostFragment?, graphId: Int, args: Bundle?, startDestinationId:Int?)

    override fun back(fragment: Fragment)
    override fun close(fragment: Fragment)
    override fun done(fragment: Fragment)
    /**
     * The Boolean result is required even when block is null.
     */
    override fun handleOnBackPressed(activity: FragmentActivity,block: ((Any?) -> Unit)? ): Boolean
    override fun registerBackPressedDispatcher(fragment: Fragment, dispatcherOwner: BackPressedDispatcherOwner?)
    /**
     * Unlike the navigateBack members elsewhere in this package, which take a nullable
     * FragmentActivity, this one takes a non-null Fragment.
     */
    fun navigateBack(fragment: Fragment)
    /**
     * Has no override modifier, so it is new to this interface; it takes a non-null Fragment and
     * returns nothing.
     */
    fun registerDateChangeListener(fragment: Fragment)
}
