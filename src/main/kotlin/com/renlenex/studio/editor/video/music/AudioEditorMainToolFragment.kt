package com.renlenex.studio.editor.video.music

import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.R
import com.renlenex.studio.editor.video.main.VideoBaseFragment
import com.renlenex.studio.editor.video.main.VideoMainViewModel
import com.renlenex.studio.editor.video.navigationCordinator.AudioEditorMainToolNavCoordinator
import com.wrapper.SubscriptionFullScreenOpenerCallbacks
import garteto.audiosource.AudioSourceAdapter
import garteto.billing.StandInBilling
import garteto.audiosource.AudioSourceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The video editor's audio tool: the list of the project's sounds (its music, its clips' sound) with their lengths. */
class AudioEditorMainToolFragment : VideoBaseFragment() {
    /**
     * Shared with the activity's other screens, so a music change here is seen there.
     */
    val videoEditor: VideoMainViewModel by activityViewModel()
    private val navCoordinator: AudioEditorMainToolNavCoordinator by inject()

    /** The audio layer this tool edits. */
    lateinit var audioLayer: com.renlenex.media.transcoder.model.Layer

    fun getVideoEditorViewModel() = videoEditor

    fun getToolNavigator() = navCoordinator

    /** The deleted layer's music is no longer the project's. */
    fun viewModel() = videoEditor

    /** Voice-over, extracted and imported audio are premium: without a subscription the paywall comes first. */
    val requiresSubscription: Boolean
        get() = videoEditor.selectedMusic?.selectedFromProvider in PREMIUM_PROVIDERS && !StandInBilling.isSubscribed()

    /** Goes on with the chosen audio: back to the tool before. */
    fun onContinue() = navCoordinator.navigateBack(activity)

    /** The paywall's answer: subscribed goes on. */
    class PaywallCallback(private val fragment: AudioEditorMainToolFragment) : SubscriptionFullScreenOpenerCallbacks {
        override fun onResult(isSubscribed: Boolean) {
            // Not subscribed: nothing happens and the tool stays open.
            if (isSubscribed) fragment.onContinue()
        }
    }

    fun onAudioDeleted() {
        // Only the editor's music is cleared; audioLayer is not touched here.
        videoEditor.musicItem = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.audio_editor_main_tool_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses go through the coordinator, which pops the tool host's back stack.
        navCoordinator.registerBackPressedDispatcher(this, null)
        view.findViewById<View>(R.id.add_voice_over_button).setOnClickListener { navCoordinator.openMusicSourcesFragment(this) }
        val player = videoEditor.previewPlayer
        // Rows are built from a copy of the player's clips, so later clip changes don't show in
        // them.
        MainToolInitAction(view.findViewById(R.id.audio_sources), this)(AudioSourceState(videoEditor.musicItem, player.clips.toList()))
    }
}

/** Shows [audioSourceAdapter] in [recyclerView], then finds the length of each source off the main thread. */
suspend fun AudioEditorMainToolInitBlock(
    mainToolFragment: AudioEditorMainToolFragment,
    audioSourceAdapter: AudioSourceAdapter,
    recyclerView: RecyclerView,
) {
    // The adapter is set before lengths are read, so rows show at once and get their lengths
    // afterwards.
    recyclerView.layoutManager = LinearLayoutManager(mainToolFragment.requireContext())
    recyclerView.adapter = audioSourceAdapter
    // Reading metadata opens every file, so it runs on the IO dispatcher.
    withContext(Dispatchers.IO) {
        audioSourceAdapter.data.rows.forEach { row ->
            row.durationMs = runCatching {
                MediaMetadataRetriever().run {
                    try {
                        setDataSource(row.path)
                        extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                    } finally {
                        // Released even when setDataSource throws.
                        release()
                    }
                }
            }.getOrNull()
        }
    }
    // Runs back in the caller's context, so the caller must be on the main thread. One full
    // refresh covers all rows.
    audioSourceAdapter.notifyDataSetChanged()
}

/**
 * Matched exactly against selectedFromProvider. With no music selected, no subscription is needed.
 */
private val PREMIUM_PROVIDERS = setOf("voiceover", "extract", "audio_import")
