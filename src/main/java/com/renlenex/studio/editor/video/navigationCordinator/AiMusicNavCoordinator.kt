/*
 * Declares navigation for the AI music screen: opening its onboarding, passing on a selected
 * MusicItem, and going back.
 */
package com.renlenex.studio.editor.video.navigationCordinator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.renlenex.videomusic.MusicItem

interface AiMusicNavCoordinator : BaseNavCoordinator {
    fun openAiMusicOnBoardingFragment(fragment: Fragment)
    fun onMusicSelected(fragment: Fragment, musicItem: MusicItem)
    fun navigateBack(activity: FragmentActivity?)
}
