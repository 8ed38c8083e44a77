/*
 * Declares a navigation contract that restates only closeActionType and onCreate from
 * BaseNavCoordinator.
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
 * No members of its own beyond BaseNavCoordinator's, whose defaults implementers keep or override.
 */
interface VideoSquareFitToolNavCoordinator : BaseNavCoordinator {
    /**
     * Restating it without a body keeps this property and onCreate abstract, so every implementer
     * must define both, whatever BaseNavCoordinator provides.
     */
    override var closeActionType: VideoBaseFragment.CloseAction
    override fun onCreate(activity: FragmentActivity?)

}
