package garteto.ruler

import android.content.Context
import android.graphics.Paint
import android.view.View
import garteto.time.TimeConverter
import garteto.time.TimeValue
import garteto.timelineconfig.TimelineDimensions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.roundToInt

/**
 * The time ruler of a project [duration] ms long, with steps at least [minStep] px wide: [labels] holds, for each
 * number of minimum steps in a second, the labels of one second's step (seconds, then frames at 30 fps).
 */
class RulerData(val minStep: Int, val duration: Long, val offset: Float = 0f) {
    /**
     * The project's full width in px, rounded to the nearest whole pixel.
     */
    val maxOffset: Int = (TimeConverter.convert(TimeValue(duration, 2)) * TimelineDimensions.unitWidth).roundToInt()
    /**
     * For example, n = 3 gives "0s", "10f", "20f", "1s". Frames use integer division, so n = 7
     * gives "4f" for i = 1.
     */
    val labels: Map<Int, List<String>> = (1..MAX_DIVISIONS).associateWith { n ->
        (0..n).map { i -> if (i % n == 0) "${i / n}s" else "${i * FPS / n}f" }
    }
    val extraLabels: Map<Int, List<String>> = emptyMap()

    private companion object {
        const val MAX_DIVISIONS = 30
        const val FPS = 30
    }
}

/** What the ruler draws: its labels, the grid step and step width, and where the first step starts. */
data class RulerState(val labels: List<String>, val step: Int, val stepWidth: Int, val remainderStep: Int, val remainder: Float)

class LabelDrawer(val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 24f })

class RulerRenderer(val labelDrawer: LabelDrawer = LabelDrawer()) {
    fun createState(labels: List<String>, step: Int, stepWidth: Int, remainderStep: Int, remainder: Float) =
        RulerState(labels, step, stepWidth, remainderStep, remainder)
}

/** The timeline's time ruler at [scale]; what it draws is [stateFlow]. */
class Ruler {
    /**
     * Duration is 0 until real ruler data replaces this default.
     */
    var rulerData = RulerData(DEFAULT_MIN_STEP, 0)
    val emptyState = RulerState(emptyList(), 0, 0, 0, 0f)
    /**
     * Starts empty, so collectors draw nothing until a state is built.
     */
    val stateFlow = MutableStateFlow(emptyState)
    var scale = 1f
    var halfLabelWidth = 0
    val renderer = RulerRenderer()

    fun buildLabels(labels: List<String>): List<String> = labels

    /** A step of [everySeconds] seconds. */
    fun buildLabels(everySeconds: Long): List<String> = listOf("0s", "${everySeconds}s")

    /**
     * Rounds toward zero onto an even pixel: 7 becomes 6, and -3 becomes -2.
     */
    fun alignToGrid(px: Int): Int = px / GRID * GRID

    companion object {
        const val DEFAULT_MIN_STEP = 20
        const val GRID = 2
    }
}

class RulerView(context: Context) : View(context) {
    val ruler = Ruler()
}
