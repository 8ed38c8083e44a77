package com.renlenex.studio.editor.video.music

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.editor.video.main.VideoBaseFragment
import com.renlenex.studio.editor.video.main.VideoMainViewModel
import com.renlenex.videomusic.MusicItem
import com.renlenex.videomusic.MusicViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The video editor's music list: a tap plays a track or, for a paid one not unlocked, opens the paywall first. */
class MusicChooserFragment : VideoBaseFragment() {
    /** A track's row was used; [outer] is the chooser. */
    class MusicClickListener(val outer: MusicChooserFragment) {
        fun onPlaybackReset() {
            // stop() is called only while playing. reset() then returns the player to idle, ready
            // for a new source.
            if (outer.mediaPlayer.isPlaying) outer.mediaPlayer.stop()
            outer.mediaPlayer.reset()
        }
    }

    private val editor: VideoMainViewModel by activityViewModel()
    private val music: MusicViewModel by viewModels()
    val musicsAdapter = MusicAdapter(MusicClickListener(this))
    /**
     * One player per fragment, released in onDestroy.
     */
    val mediaPlayer = MediaPlayer()
    /**
     * -1 means no track is selected.
     */
    var selectedPosition = -1
    var searchQuery: String? = null

    fun musicViewModel() = music

    fun editorViewModel() = editor

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = musicsAdapter
        }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player is unusable, so onPlaybackReset must not run after this.
        mediaPlayer.release()
    }

    companion object {
        /** Whether paid tracks wait for the paywall; off lets every track be used. */
        @JvmStatic
        var paywallEnabled = true

        @JvmStatic
        fun isPaywallEnabled() = paywallEnabled

        /** Makes [item] the video's music and goes back to the editor. */
        @JvmStatic
        fun applyMusic(fragment: MusicChooserFragment, item: MusicItem) {
            fragment.editor.musicItem = item
            // Pops the parent's back stack, which closes the chooser only if it was added to that
            // stack.
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
