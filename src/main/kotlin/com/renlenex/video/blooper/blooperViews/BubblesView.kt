/*
 * Draws sentence bubbles as a row of circles across the view's middle, spaced evenly by their
 * index. The setters store state and redraw, and setSegments also hands the sentences to the
 * BubblesViewModel, while the bubbles drawn come in only through setBubbles. Each circle's colour
 * is chosen in order: removed, selected, the current sentence, then the default.
 */
package com.renlenex.video.blooper.blooperViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.renlenex.video.blooper.enums.Mode
import com.renlenex.video.blooper.models.BESentenceSegment
import com.renlenex.video.blooper.viewmodels.BubblesViewModel

/** The blooper editor's view of sentence bubbles over the video: one circle a sentence, the playing one filled. */
class BubblesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var viewModel: BubblesViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    var segments: List<BESentenceSegment> = emptyList()
        private set
    private var bubbles: List<BubblesViewModel.Bubble> = emptyList()
    private var sentence: BESentenceSegment? = null
    /**
     * The bubble painted red; showDeleteHint fills it in when none is set.
     */
    private var selected: BubblesViewModel.Bubble? = null
    private var mode = Mode.Preview
    private var showHint = false
    private var wordByWord = false
    private var timeMs = 0L
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setBubblesViewModel(viewModel: BubblesViewModel) { this.viewModel = viewModel }
    fun setLifecycleOwner(owner: LifecycleOwner) { lifecycleOwner = owner }
    fun setSentence(segment: BESentenceSegment?) { sentence = segment; invalidate() }
    fun setSelectedBubble(bubble: BubblesViewModel.Bubble?) { selected = bubble; invalidate() }
    fun setShowSentenceHint(show: Boolean) { showHint = show; invalidate() }
    fun onCurrentTimeChanged(positionMs: Long) { timeMs = positionMs; invalidate() }
    fun setMode(mode: Mode) { this.mode = mode; invalidate() }
    fun setWordByWordEnabled(enabled: Boolean) { wordByWord = enabled; invalidate() }
    fun setBubbles(bubbles: List<BubblesViewModel.Bubble>) { this.bubbles = bubbles; invalidate() }

    /** Hands the sentences to the view model, which makes the bubbles. */
    fun setSegments(segments: List<BESentenceSegment>) {
        this.segments = segments
        // Without a view model set, the segments are only stored and no bubbles are made from
        // them.
        viewModel?.updateSegments(segments, context)
    }

    /** Points at the selected bubble as the one a delete removes. */
    fun showDeleteHint() {
        // Keeps an existing selection; otherwise takes the first bubble not removed, and stays
        // null when every bubble is removed.
        selected = selected ?: bubbles.firstOrNull { !it.isRemoved }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (bubbles.isEmpty()) return
        // Splits the width into size + 1 steps so that centres fall one step apart from the left;
        // e.g. width 400 with 3 bubbles gives step 100, centres at 100, 200 and 300 for
        // selectedIndex 0 to 2, and radius about 33.
        val step = width / (bubbles.size + 1f)
        bubbles.forEach { bubble ->
            paint.color = when {
                bubble.isRemoved -> Color.DKGRAY
                bubble == selected -> Color.RED
                // The bubble's selectedIndex looks up its sentence in segments; getOrNull keeps an
                // index past the list from throwing.
                segments.getOrNull(bubble.selectedIndex) == sentence -> Color.WHITE
                else -> Color.LTGRAY
            }
            canvas.drawCircle(step * (bubble.selectedIndex + 1), height / 2f, step / 3f, paint)
        }
    }
}
