package com.renlenex.studio.editor.video.music

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renlenex.studio.R
import com.renlenex.studio.editor.video.main.VideoBaseFragment
import com.renlenex.studio.editor.video.navigationCordinator.AudioEditorMainToolNavCoordinator
import com.renlenex.studio.editor.video.navigationCordinator.MusicRecorderNavCoordinator
import com.renlenex.studio.editor.video.previewnew.VideoEditorActivity
import com.renlenex.videomusic.MusicItem
import garteto.videoeditor.MusicSelectionCallback

/**
 * The navigation of the video editor's audio tools in the tools' host: the audio tool opens its music source (the
 * voice-over recorder), a finished recording becomes the project's music, and back goes to the tool before.
 */
class AudioToolsNavCoordinator : MusicRecorderNavCoordinator, AudioEditorMainToolNavCoordinator {
    override var closeActionType: VideoBaseFragment.CloseAction = VideoBaseFragment.CloseAction.Back

    override fun onCreate(activity: FragmentActivity?) {}

    override fun openMusicSourcesFragment(fragment: Fragment) {
        // With no tool nav controller, nothing opens.
        getVideoToolNavController(fragment)?.let { safeNavigate(it, R.id.musicRecorderFragment) {} }
    }

    override fun onMusicSelected(fragment: Fragment, musicItem: MusicItem) {
        (fragment.activity as? VideoEditorActivity)?.let { MusicSelectionCallback(it.viewModel, 0).invoke(musicItem) }
        // Goes back even when the activity isn't a VideoEditorActivity and so no music was
        // applied.
        navigateBack(fragment.activity)
    }

    override fun handleOnBackPressed(activity: FragmentActivity, block: ((Any?) -> Unit)?): Boolean {
        // The interface's default handling runs first, then one screen is popped. Returning true
        // marks the press as handled.
        super<MusicRecorderNavCoordinator>.handleOnBackPressed(activity, block)
        navigateBack(activity)
        return true
    }

    override fun navigateBack(activity: FragmentActivity?) {
        // Pops one screen of the tool host. With no activity or controller, nothing happens.
        activity?.let { getVideoToolNavController(it)?.popBackStack() }
    }
}
