package com.renlenex.studio.renlenex.profile.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of dots, one per step, the current one filled; [stepListener] hears which step is chosen. */
class StepShowerView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun interface StepListener {
        fun onStepSelected(step: Int)
    }

    @JvmField var currentStep = 0
    @JvmField var stepCount = 0
    /**
     * By default, choosing a step only selects it.
     */
    @JvmField var stepListener: StepListener = StepListener { selectStep(it) }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setSteps(count: Int) {
        stepCount = count
        // A new count always goes back to the first step.
        currentStep = 0
        invalidate()
    }

    fun selectStep(step: Int) {
        currentStep = step
        invalidate()
    }

    /** The page indicator's names: [setSteps], a [listener] that also hears each step chosen, and choosing one. */
    fun setCount(count: Int) = setSteps(count)

    fun setOnPositionChangedListener(listener: StepListener) {
        // Replaces any earlier listener. The step is selected before [listener] hears it.
        stepListener = StepListener { selectStep(it); listener.onStepSelected(it) }
    }

    /**
     * Goes through [stepListener], so the outer listener hears it; calling [selectStep] directly
     * does not tell it.
     */
    fun selectPosition(position: Int) = stepListener.onStepSelected(position)

    override fun onDraw(canvas: Canvas) {
        // With no steps, nothing is drawn.
        if (stepCount == 0) return
        // Dots have radius height/4 and are 4 radii apart, centred as a row. For example, height
        // 20, 3 steps and width 200 give radius 5, gap 20 and the first dot at x 80.
        val radius = height / 4f
        val gap = radius * 4
        val start = (width - gap * (stepCount - 1)) / 2
        for (i in 0 until stepCount) {
            paint.color = if (i == currentStep) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(start + i * gap, height / 2f, radius, paint)
        }
    }
}
