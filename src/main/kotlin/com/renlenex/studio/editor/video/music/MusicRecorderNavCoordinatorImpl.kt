package com.renlenex.studio.editor.video.music

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renlenex.studio.editor.video.main.VideoBaseFragment
import com.renlenex.studio.editor.video.navigationCordinator.MusicRecorderNavCoordinator
import com.renlenex.studio.editor.video.previewnew.VideoEditorActivity
import com.renlenex.videomusic.MusicItem
import garteto.videoeditor.MusicSelectionCallback

/** The voice-over tool's navigation: a finished recording becomes the project's music, and the tools go back. */
class MusicRecorderNavCoordinatorImpl : MusicRecorderNavCoordinator {
    override var closeActionType: VideoBaseFragment.CloseAction = VideoBaseFragment.CloseAction.Back

    override fun onCreate(activity: FragmentActivity?) {}

    override fun onMusicSelected(fragment: Fragment, musicItem: MusicItem) {
        (fragment.activity as? VideoEditorActivity)?.let { MusicSelectionCallback(it.viewModel, 0).invoke(musicItem) }
        navigateBack(fragment.activity)
    }

    override fun handleOnBackPressed(activity: FragmentActivity, block: ((Any?) -> Unit)?): Boolean {
        super.handleOnBackPressed(activity, block)
        navigateBack(activity)
        return true
    }

    override fun navigateBack(activity: FragmentActivity?) {
        activity?.let { getVideoToolNavController(it)?.popBackStack() }
    }
}
