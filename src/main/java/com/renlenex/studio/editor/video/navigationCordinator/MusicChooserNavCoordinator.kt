/*
 * Declares navigation for the music chooser: passing on a selected MusicItem from a fragment, or
 * going back with a nullable activity.
 */
package com.renlenex.studio.editor.video.navigationCordinator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.renlenex.videomusic.MusicItem

interface MusicChooserNavCoordinator : BaseNavCoordinator {
    fun onDataSelected(fragment: Fragment, musicItem: MusicItem)
    fun navigateBack(activity: FragmentActivity?)
}
