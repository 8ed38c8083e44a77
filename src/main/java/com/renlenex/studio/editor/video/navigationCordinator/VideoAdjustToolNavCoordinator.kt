/*
 * Declares a navigation contract that restates BaseNavCoordinator's members without bodies, which
 * leaves each of them abstract again for implementers. It also adds navigateBack. Because
 * navigateBack has no override modifier, BaseNavCoordinator cannot already declare it. Navigation
 * state is reached through the nullable controller and host getters. Moves go through
 * safeNavigate, and exits go through back, close, done and the back-press members.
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

interface VideoAdjustToolNavCoordinator : BaseNavCoordinator {
        /**
         * A var in the contract, so implementers must expose both a getter and a setter.
         */
        override var closeActionType: VideoBaseFragment.CloseAction
        override fun onCreate(activity: FragmentActivity?)
        /**
         * Each getter has an activity form and a fragment form, and both return null-capable
         * values, so a caller must check the result before navigating with it.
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
         * navHostFragment, args and startDestinationId are all nullable, so implementations decide
         * what a missing host, missing arguments or a missing start destination means.
         */
        override fun setGraph(navHostFragment: NavHostFragment?, graphId: Int, args: Bundle?, startDestinationId:Int?)

        /**
         * back, close and done all require a non-null Fragment.
         */
        override fun back(fragment: Fragment)
        override fun close(fragment: Fragment)
        override fun done(fragment: Fragment)
        override fun handleOnBackPressed(activity: FragmentActivity,block: ((Any?) -> Unit)? ): Boolean
        override fun registerBackPressedDispatcher(fragment: Fragment, dispatcherOwner: BackPressedDispatcherOwner?)
        /**
         * Unlike back, close and done, this takes a nullable activity, so implementations must
         * handle null.
         */
        fun navigateBack(activity: FragmentActivity?)

}
