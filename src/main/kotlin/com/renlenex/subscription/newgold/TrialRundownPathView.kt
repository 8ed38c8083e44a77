/*
 * Builds a vertical list from a trial rundown: a text row for each step with a round dot in the
 * accent colour, then a text row for each offer in the accent colour. Each bind call throws away
 * the old rows and builds them again.
 */
package com.renlenex.subscription.newgold

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import garteto.color.ColorParser
import garteto.trialrundown.TrialRundownEntity

/** The trial's path: one marked row a step, then the plans that the trial leads to, marks in the offer's colour. */
class TrialRundownPathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun bind(rundown: TrialRundownEntity, color: String) {
        removeAllViews()
        // The colour string is parsed once and shared by every dot and every offer text.
        val accent = ColorParser.parseColor(color)
        // This is 12dp in pixels, for example 36 at a density of 3.0. It sets the dot size and the
        // gap to the text, and half of it pads the top and bottom of each row.
        val size = (12 * resources.displayMetrics.density).toInt()
        rundown.steps.forEach { step ->
            addView(TextView(context).apply {
                // A null title or description is dropped, so a step with only one of them shows a
                // single line with no blank line.
                text = listOfNotNull(step.title, step.description).joinToString("\n")
                compoundDrawablePadding = size
                setCompoundDrawablesRelative(GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(accent)
                    // Bounds are needed here because setCompoundDrawablesRelative draws with the
                    // drawable's own bounds; without them the dot has no size.
                    setBounds(0, 0, size, size)
                }, null, null, null)
                setPadding(0, size / 2, 0, size / 2)
            })
        }
        rundown.offers.forEach { offer ->
            addView(TextView(context).apply {
                text = listOfNotNull(offer.title, offer.subtitle).joinToString("\n")
                setTextColor(accent)
                setPadding(0, size / 2, 0, size / 2)
            })
        }
    }
}
