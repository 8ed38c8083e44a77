/*
 * Builds a rounded text bubble from a Builder's settings and shows it in a PopupWindow below its
 * anchor, or above it for TOP gravity. Builder.show, or build followed by show, creates the view,
 * wires taps and dismissal, and reports onShown. dismiss closes the popup once it is shown.
 */
package garteto.tooltip

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** A message shown in a bubble beside the view that it explains, until it is touched or dismissed. */
class Tooltip private constructor(private val builder: Builder) {
    private var popup: PopupWindow? = null

    fun show() {
        val anchor = builder.anchor
        val density = anchor.resources.displayMetrics.density
        val text = TextView(anchor.context).apply {
            text = builder.text
            tag = builder.tag
            builder.textColors?.let { setTextColor(it) }
            // This runs after textColors, so a single textColor wins when both are set.
            builder.textColor?.let { setTextColor(it) }
            val padding = (12 * density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            background = GradientDrawable().apply {
                cornerRadius = 8 * density
                // Only the tint's default colour is used, and without a tint the bubble gets a
                // fixed fallback colour.
                setColor(builder.backgroundTint?.defaultColor ?: 0xFFF2F2F7.toInt())
            }
        }
        popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Outside touches close the popup only for a tooltip that is cancelable and not
            // sticky.
            isOutsideTouchable = !builder.isSticky && builder.cancelable
            setOnDismissListener { builder.dismissListener?.onDismiss(); builder.listener?.onDismissed() }
            if (!builder.isAnimated) animationStyle = 0
            // With dismiss on touch set, a tap runs the click listener and then closes the popup;
            // otherwise the listener alone handles taps.
            if (builder.isDismissOnTouch) text.setOnClickListener { builder.clickListener?.onClick(it); dismiss() }
            else builder.clickListener?.let(text::setOnClickListener)
            // For TOP gravity the popup is pulled up by the anchor's height plus 40 dp, so at
            // density 2 with a 100 px anchor the offset is -180 px.
            val yOffset = if (builder.gravity == Gravity.TOP) -(anchor.height + (40 * density).toInt()) else 0
            // The x offset subtracts the anchor's own x position, so an xOffset of 50 on an anchor
            // at x 20 shifts the popup by 30 px.
            showAsDropDown(anchor, builder.xOffset - anchor.x.toInt(), yOffset + builder.verticalOffset.toInt())
            builder.listener?.onShown()
        }
    }

    fun dismiss() {
        popup?.dismiss()
    }

    interface Listener {
        fun onShown()
        fun onDismissed()
    }

    class Builder(var origin: String?, val context: Context?, val anchor: View, val text: String?) {
        var xOffset: Int = 0
        var gravity: Int = Gravity.BOTTOM
        var dismissListener: PopupWindow.OnDismissListener? = null
        var clickListener: View.OnClickListener? = null
        var cancelable = true
        var backgroundTint: ColorStateList? = null
        var textColor: Int? = null
        var verticalOffset = 0f
        var textColors: ColorStateList? = null
        var isSticky: Boolean = false
        var isDismissOnTouch: Boolean = true
        var isAnimated: Boolean = true
        var id: String? = null
        var tag: String? = null
            private set
        var source: String? = null
        var sourceSid: String? = null
        /** Told when the tooltip shows and when it goes. */
        var listener: Listener? = null
        /** The onboarding that the tooltip belongs to. */
        var onBoardingId: String? = null

        fun setSessionId(sessionId: String?) = apply { sourceSid = sessionId }

        @JvmName("withGravity")
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        fun tag(tag: String) = apply { this.tag = tag }

        fun build() = Tooltip(this)

        fun show() = build().apply { show() }
    }
}
