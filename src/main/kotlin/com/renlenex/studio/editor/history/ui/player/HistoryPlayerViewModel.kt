package com.renlenex.studio.editor.history.ui.player

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.studio.editor.core.CacheableBitmap
import garteto.history.ActionResult

/**
 * Replays an edit history's [actions] one step at a time from [startIndex] (ResultDispatcher 12 plays each step handed
 * to it): the "n of m" label, the step's name, the steps played so far and the image after the last one.
 */
class HistoryPlayerViewModel(
    val actions: List<ActionResult>,
    private val startIndex: Int,
    val imageSize: ImageSize,
    val resources: Resources?,
) : ViewModel() {
    /**
     * Null when no player is set; nothing here plays without one.
     */
    var historyPlayer: HistoryPlayer? = HistoryPlayer()
    var isReplayMode = false
    var isApplying = false
    var onStepStarted: (() -> Unit)? = null
    val itemsLeftText = MutableLiveData<String>()
    val actionTitle = MutableLiveData<String>()
    val nextEnabled = MutableLiveData<Boolean>()
    /**
     * Steps before startIndex are not played and never join the history.
     */
    private var currentIndex = startIndex
    private val history = PlayedHistory()

    /** A played step's image becomes the history's latest. */
    val playerCallback = HistoryPlayer.Callback { _, bitmap -> history.bitmapCache.put(bitmap) }

    /**
     * False while a step is being applied or once every action is played: with 5 actions, index 5
     * ends playback.
     */
    fun canPlay() = !isApplying && currentIndex < actions.size

    fun getCurrentIndex() = currentIndex

    fun getStartIndex() = startIndex

    fun getCurrentHistory() = history

    fun getPlaybackMode() = if (isReplayMode) PlaybackMode.REPLAY else PlaybackMode.STEP

    /** Both preparations of step [index] are done: it joins the history and the next step is due. */
    fun onStepPrepared(index: Int, action: ActionResult) {
        // A preparation for any step but the one due is dropped, so a late or repeated one can't
        // add a step twice.
        if (index != currentIndex) return
        history.actions.add(action)
        currentIndex++
        updateControls()
    }

    fun updateControls() {
        // Changing isApplying doesn't update this by itself; call it after.
        nextEnabled.value = canPlay()
    }

    /** The steps played so far, and the image after the last. */
    class PlayedHistory {
        val actions = mutableListOf<ActionResult>()
        val bitmapCache = BitmapCache()

        /**
         * -1 while no step has been played.
         */
        fun getLastActionIndex() = actions.size - 1

        /**
         * Throws NoSuchElementException while no step has been played.
         */
        fun getLastAction() = actions.last()
    }

    class BitmapCache {
        private var bitmap: CacheableBitmap? = null

        fun getBitmap() = bitmap

        fun put(bitmap: CacheableBitmap?) {
            this.bitmap = bitmap
        }
    }

    data class ImageSize(val width: Int, val height: Int) {
        /**
         * Int product: 4000x3000 gives 12,000,000; sides past about 46341 each overflow.
         */
        fun getArea() = width * height
    }

    enum class PlaybackMode { STEP, REPLAY }

    companion object {
        fun requiresBlankCanvas(action: ActionResult) = action.startsFromBlank
    }
}

/** Plays a step on the image before it: once the step is ready, the callback gets the image it shows. */
class HistoryPlayer {
    fun play(
        action: ActionResult,
        index: Int,
        isReplayMode: Boolean,
        mode: HistoryPlayerViewModel.PlaybackMode,
        bitmap: CacheableBitmap?,
        callback: Callback,
    ) {
        // Only a successful preparation calls back, with the bitmap handed in; a failed one never
        // reaches the callback.
        action.prepare().addOnSuccessListener { callback.onPlayed(index, bitmap) }
    }

    fun interface Callback {
        fun onPlayed(index: Int, bitmap: CacheableBitmap?)
    }
}
