/*
 * Declares a navigation contract that restates BaseNavCoordinator's members without bodies, so
 * every listed member is abstract again and each implementer must define it. Controllers and the
 * setting-tool host are looked up from an activity or a fragment, and all lookups can return null.
 * Navigation runs through safeNavigate, graphs are installed through setGraph, and leaving a
 * screen goes through back, close, done and the back-press hooks.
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

interface VideoEditorFxEffectSelectionNavCoordinator : BaseNavCoordinator {
    /**
     * Declared var, so an implementation needs a setter as well as a getter.
     */
    override var closeActionType: VideoBaseFragment.CloseAction

    override fun onCreate(activity: FragmentActivity?)
    /**
     * Activity and fragment overloads both return nullable values that callers must check.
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
     * Only graphId is non-null; implementations define how a null host, null args or null start
     * destination are handled.
     */
    override fun setGraph(navHostFragment: NavHostFragment?, graphId: Int, args: Bundle?, startDestinationId:Int?)

    override fun back(fragment: Fragment)
    override fun close(fragment: Fragment)
    override fun done(fragment: Fragment)
    /**
     * block may be null, and the Boolean result must be produced either way.
     */
    override fun handleOnBackPressed(activity: FragmentActivity,block: ((Any?) -> Unit)? ): Boolean
    /**
     * The owner parameter is nullable, so implementations must handle its absence.
     */
    override fun registerBackPressedDispatcher(fragment: Fragment, dispatcherOwner: BackPressedDispatcherOwner?)

}
