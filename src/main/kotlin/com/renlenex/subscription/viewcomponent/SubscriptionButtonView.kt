/*
 * Draws a button as a FrameLayout around a vertical, centred container that holds a title and a
 * content line. bind fills both texts with one text colour and gives the container a rounded
 * GradientDrawable. That drawable is either filled or outlined, chosen by the button style.
 */
package com.renlenex.subscription.viewcomponent

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.renlenex.studio.common.constants.SourceParam
import garteto.color.ColorParser
import garteto.subscription.ButtonData
import garteto.util.SizeUtils

/** A subscription button: its title over an optional line of content, filled with its colour or outlined in it. */
class SubscriptionButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val textViewContainer = LinearLayout(context)
    /**
     * This id lets other code find the title by R.id.continueTextView.
     */
    private val titleView = TextView(context).apply { id = R.id.continueTextView }
    private val contentView = TextView(context)

    init {
        textViewContainer.orientation = LinearLayout.VERTICAL
        textViewContainer.gravity = Gravity.CENTER
        titleView.gravity = Gravity.CENTER
        contentView.gravity = Gravity.CENTER
        textViewContainer.addView(titleView)
        textViewContainer.addView(contentView)
        // The container spans the full width and wraps its height, so the background drawable
        // covers only the text block.
        addView(textViewContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The button is pressed through its whole face. */
    fun setOnClickListeners(listener: OnClickListener) {
        setOnClickListener(listener)
        // Once the container has its own click listener, it takes the taps that land on it.
        // Setting the listener on both the frame and the container makes every part of the face
        // respond.
        textViewContainer.setOnClickListener(listener)
    }

    /** Shows [data]; [newState] draws it with rounded corners. */
    fun bind(data: ButtonData, activity: Activity, analyticsSource: String, newState: Boolean = false) {
        titleView.text = data.buttonTitle
        contentView.text = data.buttonContent
        // A blank content line is hidden so the title is centred alone.
        contentView.visibility = if (data.buttonContent.isBlank()) View.GONE else View.VISIBLE
        val textColor = ColorParser.parseColor(data.buttonTextColor)
        titleView.setTextColor(textColor)
        contentView.setTextColor(textColor)
        val color = ColorParser.parseColor(data.background)
        textViewContainer.background = GradientDrawable().apply {
            // 24dp corners in the new state, otherwise 4dp, converted to pixels.
            cornerRadius = SizeUtils.dpToPx(if (newState) 24 else 4).toFloat()
            // The stroke style draws a 2dp outline in the colour and no fill; any other style
            // fills the shape with it.
            if (data.buttonStyle == SourceParam.STROKE.value) setStroke(SizeUtils.dpToPx(2), color) else setColor(color)
        }
    }
}
