/*
 * Declares navigation from the audio editor main tool: opening music sources from a fragment, or
 * going back.
 */
package com.renlenex.studio.editor.video.navigationCordinator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface AudioEditorMainToolNavCoordinator : BaseNavCoordinator {
    fun openMusicSourcesFragment(fragment: Fragment)
    fun navigateBack(activity: FragmentActivity?)
}
