/*
 * Declares how the AI music onboarding closes from a fragment.
 */
package com.renlenex.studio.editor.video.navigationCordinator

import androidx.fragment.app.Fragment

interface AiMusicOnBoardingNavCoordinator : BaseNavCoordinator {
    fun closeOnBoardingFragment(fragment: Fragment)
}
