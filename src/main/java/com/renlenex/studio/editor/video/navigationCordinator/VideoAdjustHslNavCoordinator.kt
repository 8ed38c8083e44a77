/*
 * Declares a navigation contract as a sub-interface of BaseNavCoordinator. It restates each
 * inherited member without a body, which in Kotlin keeps that member abstract, so an implementer
 * must write every one itself even where BaseNavCoordinator has a body for it. Callers get a
 * NavController or NavHostFragment from either an activity or a fragment. They move between
 * destinations through safeNavigate and send back presses through the callback and dispatcher
 * members.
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

interface VideoAdjustHslNavCoordinator : BaseNavCoordinator {
    /**
     * Declared as var, so an implementer must provide a settable property; overriding it with a
     * val would not compile.
     */
    override var closeActionType: VideoBaseFragment.CloseAction

    /**
     * The activity parameter is nullable, so implementations must handle being passed null.
     */
    override fun onCreate(activity: FragmentActivity?)
    /**
     * The getters come in activity and fragment pairs, and every one returns a nullable result
     * that callers must check before use.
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
    override fun setGraph(navHostFragment: NavHostFragment?, graphId: Int, args: Bundle?, startDestinationId:Int?)

    override fun back(fragment: Fragment)
    override fun close(fragment: Fragment)
    override fun done(fragment: Fragment)
    /**
     * Returns a Boolean, and block is nullable, so implementations cannot assume a callback is
     * supplied.
     */
    override fun handleOnBackPressed(activity: FragmentActivity,block: ((Any?) -> Unit)? ): Boolean
    override fun registerBackPressedDispatcher(fragment: Fragment, dispatcherOwner: BackPressedDispatcherOwner?)
}
