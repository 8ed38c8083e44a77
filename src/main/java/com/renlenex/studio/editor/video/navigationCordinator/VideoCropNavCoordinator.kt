/*
 * Declares a navigation contract that restates only closeActionType and onCreate from
 * BaseNavCoordinator, which makes those two abstract for implementers.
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

/**
 * This adds navigateBack to the BaseNavCoordinator contract, which implementers must also
 * supply.
 */
interface VideoCropNavCoordinator : BaseNavCoordinator {
    override var closeActionType: VideoBaseFragment.CloseAction
    override fun onCreate(activity: FragmentActivity?)
    /**
     * This member is new to the interface and takes a nullable activity that implementations must
     * handle.
     */
    fun navigateBack(activity: FragmentActivity?)

}
