package com.renlenex.studio.editor.video.navigationCordinator

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.renlenex.studio.editor.video.main.VideoBaseFragment

/**
 * How a video-editor tool screen moves between the editor's three navigation hosts (the editor, its setting tools
 * and its tools), and what back, close and done do there.
 */
interface BaseNavCoordinator {
    var closeActionType: VideoBaseFragment.CloseAction
    fun onCreate(activity: FragmentActivity?)
    fun getVideoEditorNavController(activity: FragmentActivity): NavController?
    fun getVideoSettingToolNavController(activity: FragmentActivity): NavController?
    fun getVideoToolNavController(activity: FragmentActivity): NavController?
    fun getVideoEditorNavController(fragment: Fragment): NavController?
    fun getVideoSettingToolNavController(fragment: Fragment): NavController?
    fun getVideoToolNavController(fragment: Fragment): NavController?
    fun getVideoSettingToolNavHostFragment(activity: FragmentActivity): NavHostFragment?
    fun getVideoSettingToolNavHostFragment(fragment: Fragment): NavHostFragment?
    fun getCurrentNavDest(navController: NavController?): FragmentNavigator.Destination?
    fun safeNavigate(navController: NavController, destinationId: Int, block: (Any?) -> Unit)
    fun onBackPressedCallbackCreated(callback: OnBackPressedCallback)
    fun setGraph(navHostFragment: NavHostFragment?, graphId: Int, args: Bundle?, startDestinationId: Int?)
    fun back(fragment: Fragment)
    fun close(fragment: Fragment)
    fun done(fragment: Fragment)
    fun handleOnBackPressed(activity: FragmentActivity, block: ((Any?) -> Unit)?): Boolean
    fun registerBackPressedDispatcher(fragment: Fragment, dispatcherOwner: OnBackPressedDispatcherOwner?)
}
