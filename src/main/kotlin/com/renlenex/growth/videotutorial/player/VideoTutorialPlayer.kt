package com.renlenex.growth.videotutorial.player

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garteto.analytics.AnalyticsService

/** The play/pause control of a tutorial's player. */
fun interface PlayerControls {
    fun setPlaying(playing: Boolean)
}

/** A tutorial played full screen, with its [playerControls] once its player is set. */
class FullScreenPlayerDialog : DialogFragment() {
    var playerControls: PlayerControls? = null
}

/** A video tutorial's player. */
class VideoTutorialPlayerFragment : Fragment() {
    /**
     * Scoped to this fragment, so the player's state lasts as long as the fragment does.
     */
    private val viewModel: VideoTutorialPlayerViewModel by viewModels()

    fun playerViewModel(): VideoTutorialPlayerViewModel = viewModel
}

/** The tutorial being played and its player's events; the user's actions go to analytics. */
class VideoTutorialPlayerViewModel(private val analytics: AnalyticsService = AnalyticsService()) : ViewModel() {
    /**
     * Empty until the player sets it.
     */
    var tutorialInfo: String = ""
    /**
     * Carries no data; each set value is one scrub.
     */
    val scrubEvent = MutableLiveData<Unit>()

    /**
     * Every action goes under one event name and is told apart by "action"; position is sent as
     * given.
     */
    fun logAction(action: String, tutorial: String, position: Long) =
        analytics.track("video_tutorial_action", mapOf("action" to action, "tutorial" to tutorial, "position" to position))
}
