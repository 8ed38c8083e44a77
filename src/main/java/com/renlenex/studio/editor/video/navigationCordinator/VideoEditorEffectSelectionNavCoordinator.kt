/*
 * Declares a navigation contract that restates every listed BaseNavCoordinator member without a
 * body. In Kotlin this makes each of them abstract here, so an implementer supplies all of them
 * regardless of any body in BaseNavCoordinator. Nullable getters resolve controllers and hosts
 * from an activity or a fragment. safeNavigate performs moves with a callback, and the back, close
 * and done methods together with the back-press members handle leaving a destination.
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

interface VideoEditorEffectSelectionNavCoordinator : BaseNavCoordinator {
    /**
     * A mutable property, so an implementation must allow it to be reassigned.
     */
    override var closeActionType: VideoBaseFragment.CloseAction

    override fun onCreate(activity: FragmentActivity?)
    /**
     * Paired activity and fragment overloads; every result is nullable and must be checked.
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
     * Everything except graphId is nullable, so implementations must cope with a missing host,
     * missing arguments or no start destination.
     */
    override fun setGraph(navHostFragment: NavHostFragment?, graphId: Int, args: Bundle?, startDestinationId:Int?)

    override fun back(fragment: Fragment)
    override fun close(fragment: Fragment)
    override fun done(fragment: Fragment)
    /**
     * Returns a Boolean and accepts a null block.
     */
    override fun handleOnBackPressed(activity: FragmentActivity,block: ((Any?) -> Unit)? ): Boolean
    /**
     * dispatcherOwner is nullable, so registration must tolerate a missing owner.
     */
    override fun registerBackPressedDispatcher(fragment: Fragment, dispatcherOwner: BackPressedDispatcherOwner?)

}
