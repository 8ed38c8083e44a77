package com.renlenex.social

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import garteto.replayplayer.ReplayPlayerConfig

/**
 * Plays a replay in [itemView] as its before and after, one after the other every [ReplayPlayerConfig.stepDurationMs]:
 * while bound and playing, and only while [lifecycleOwner] is started.
 */
class ReplayHistoryBeforeAfterPlayerUiBinder(
    private val itemView: View,
    private val lifecycleOwner: LifecycleOwner?,
    private val config: ReplayPlayerConfig,
) {
    /**
     * Built on the main looper, so steps run on the UI thread, where itemView may be touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    var replayInfo: String? = null
        private set
    var isPlaying = false
        private set
    /** Whether the after side shows (else the before). */
    var showsAfter = false
        private set

    private val step = object : Runnable {
        override fun run() {
            showsAfter = !showsAfter
            itemView.isActivated = showsAfter
            // Without loop, playback ends when the step back to before runs: before, then after,
            // then before, then stop.
            if (config.loop || showsAfter) handler.postDelayed(this, config.stepDurationMs) else isPlaying = false
        }
    }

    fun bind(info: String) {
        // The old replay's pending step is dropped first, so it can't flip the new one.
        stop()
        replayInfo = info
        showsAfter = false
        itemView.isActivated = false
    }

    fun play() {
        // With no lifecycle owner, play is always allowed.
        val started = lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: true
        // A second play while playing returns here, so only one step is ever queued.
        if (isPlaying || replayInfo == null || !started) return
        isPlaying = true
        handler.postDelayed(step, config.stepDurationMs)
    }

    fun stop() {
        isPlaying = false
        handler.removeCallbacks(step)
    }

    fun detach() = stop()

    fun release() {
        stop()
        replayInfo = null
    }
}
