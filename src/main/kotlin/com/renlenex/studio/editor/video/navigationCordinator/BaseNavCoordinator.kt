/*
 * Finds the NavControllers of the editor's three navigation hosts by their fragment ids, from
 * either an activity or a fragment. back, close and done, and the registered back callback, all
 * work the same way: they first record a CloseAction in closeActionType and then call
 * handleOnBackPressed. An implementation reads that action there and moves its own navigator.
 * Every lookup returns null when there is no activity or no host.
 */
package com.renlenex.studio.editor.video.navigationCordinator

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.renlenex.studio.R
import com.renlenex.studio.editor.video.main.VideoBaseFragment

/**
 * How a video-editor tool screen moves between the editor's three navigation hosts (the editor, its setting tools
 * and its tools), and what back, close and done do there.
 */
interface BaseNavCoordinator {
    /**
     * Shared between the leaving methods and handleOnBackPressed; it is written just before each
     * call that reads it.
     */
    var closeActionType: VideoBaseFragment.CloseAction
    fun onCreate(activity: FragmentActivity?)

    /**
     * Null when the activity is missing, or when the fragment under that id is not a
     * NavHostFragment.
     */
    private fun navHost(activity: FragmentActivity?, id: Int) =
        activity?.supportFragmentManager?.findFragmentById(id) as? NavHostFragment

    fun getVideoEditorNavController(activity: FragmentActivity): NavController? =
        navHost(activity, R.id.video_editor_nav_host)?.navController
    fun getVideoSettingToolNavController(activity: FragmentActivity): NavController? =
        getVideoSettingToolNavHostFragment(activity)?.navController
    fun getVideoToolNavController(activity: FragmentActivity): NavController? =
        navHost(activity, R.id.video_tool_nav_host)?.navController
    fun getVideoEditorNavController(fragment: Fragment): NavController? =
        fragment.activity?.let { getVideoEditorNavController(it) }
    fun getVideoSettingToolNavController(fragment: Fragment): NavController? =
        fragment.activity?.let { getVideoSettingToolNavController(it) }
    fun getVideoToolNavController(fragment: Fragment): NavController? =
        fragment.activity?.let { getVideoToolNavController(it) }
    fun getVideoSettingToolNavHostFragment(activity: FragmentActivity): NavHostFragment? =
        navHost(activity, R.id.video_setting_tool_nav_host)
    fun getVideoSettingToolNavHostFragment(fragment: Fragment): NavHostFragment? =
        navHost(fragment.activity, R.id.video_setting_tool_nav_host)
    /**
     * Null when nothing is shown or the destination is not a fragment, for example a dialog.
     */
    fun getCurrentNavDest(navController: NavController?): FragmentNavigator.Destination? =
        navController?.currentDestination as? FragmentNavigator.Destination

    /** Goes to [destinationId] unless it is already shown, then runs [block]. */
    fun safeNavigate(navController: NavController, destinationId: Int, block: (Any?) -> Unit) {
        // Stops a double tap from stacking the same screen twice; block does not run in that case.
        if (navController.currentDestination?.id == destinationId) return
        navController.navigate(destinationId)
        block(destinationId)
    }

    fun onBackPressedCallbackCreated(callback: OnBackPressedCallback) {}

    /**
     * Replaces the host's graph with graphId, optionally starting at startDestinationId, and shows
     * that start with args. Without a host it does nothing.
     */
    fun setGraph(navHostFragment: NavHostFragment?, graphId: Int, args: Bundle?, startDestinationId: Int?) {
        val controller = navHostFragment?.navController ?: return
        val graph = controller.navInflater.inflate(graphId)
        startDestinationId?.let { graph.setStartDestination(it) }
        controller.setGraph(graph, args)
    }

    fun back(fragment: Fragment) = leave(fragment, VideoBaseFragment.CloseAction.Back)
    fun close(fragment: Fragment) = leave(fragment, VideoBaseFragment.CloseAction.Cancel)
    fun done(fragment: Fragment) = leave(fragment, VideoBaseFragment.CloseAction.Done)

    /**
     * The action is stored first so that handleOnBackPressed sees how the screen is being left.
     */
    private fun leave(fragment: Fragment, action: VideoBaseFragment.CloseAction) {
        closeActionType = action
        fragment.activity?.let { handleOnBackPressed(it, null) }
    }

    /** Offers the press to [block] with how the screen is left; an implementation then moves its navigator back. */
    fun handleOnBackPressed(activity: FragmentActivity, block: ((Any?) -> Unit)?): Boolean {
        // With no block this reports the press as not handled (false); overrides such as
        // AudioToolsNavCoordinator's do the navigating.
        block?.invoke(closeActionType)
        return block != null
    }

    /** Back presses on [dispatcherOwner] (else the fragment's activity) go through [handleOnBackPressed] while the fragment lives. */
    fun registerBackPressedDispatcher(fragment: Fragment, dispatcherOwner: OnBackPressedDispatcherOwner?) {
        // Enabled from the start, so this callback takes back presses while it is registered.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A hardware back press always counts as Back, whatever action an earlier close or
                // done left stored.
                closeActionType = VideoBaseFragment.CloseAction.Back
                fragment.activity?.let { handleOnBackPressed(it, null) }
            }
        }
        (dispatcherOwner ?: fragment.requireActivity()).onBackPressedDispatcher.addCallback(fragment, callback)
        // A hook for implementations to keep or disable the callback; by default it does nothing.
        onBackPressedCallbackCreated(callback)
    }
}
