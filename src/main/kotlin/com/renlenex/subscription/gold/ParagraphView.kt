/*
 * A vertical layout with a title text above a subtitle text, both created in code. bind fills each
 * text from a Paragraph's TextConfig, hides the blank ones, aligns both texts the same way and
 * colours them. The setters let a caller size, style, limit and space the two texts, and setAction
 * makes the whole view open a deep link when tapped.
 */
package com.renlenex.subscription.gold

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.ParagraphTextAlignment
import com.renlenex.subscription.TextConfig
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import garteto.color.ColorParser
import garteto.navigation.DeepLinkRouter
import garteto.typography.TypographyModel
import garteto.typography.applyTo

/** A paragraph: its title over its subtitle, each in the colour that its settings give. */
class ParagraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val titleView = TextView(context)
    val subTitleView = TextView(context)

    /**
     * The order of the addView calls puts the title above the subtitle.
     */
    init {
        orientation = VERTICAL
        addView(titleView)
        addView(subTitleView)
    }

    fun setTitleTextSize(size: Float) = titleView.setTextSize(size)

    fun setSubTextSize(size: Float) = subTitleView.setTextSize(size)

    /**
     * The cast holds because addView gave the subtitle LinearLayout params, and requestLayout
     * applies the changed margin.
     */
    fun setSubTitleMarginTop(margin: Int) {
        (subTitleView.layoutParams as LayoutParams).topMargin = margin
        subTitleView.requestLayout()
    }

    fun setTitleStyle(typography: Typography, weight: FontWights) = titleView.paint.applyTo(TypographyModel(typography, weight))

    fun setSubStyle(typography: Typography, weight: FontWights) = subTitleView.paint.applyTo(TypographyModel(typography, weight))

    /** Adds [space] below the subtitle. */
    fun extendSubTextBottomSpace(space: Int) = subTitleView.setPadding(0, 0, 0, subTitleView.paddingBottom + space)

    fun setTitleTextMaxLines(lines: Int) {
        titleView.maxLines = lines
    }

    fun setTitleTypeface(typeface: Typeface) {
        titleView.typeface = typeface
    }

    /**
     * Delegates to bind unchanged.
     */
    fun bindData(paragraph: Paragraph, defaultColor: String?) = bind(paragraph, defaultColor)

    fun setSubTextMaxLines(lines: Int) {
        subTitleView.maxLines = lines
    }

    /** A tap opens [action], the app's link. */
    fun setAction(action: String) = setOnClickListener { DeepLinkRouter.openDeepLink(context, action, null) }

    /** Shows [paragraph]; a text without a colour takes [defaultColor] where one is given. */
    fun bind(paragraph: Paragraph, defaultColor: String?) {
        // Only LEFT starts the texts at the start edge; any other alignment centres both texts
        // horizontally.
        val gravity = if (paragraph.alignment == ParagraphTextAlignment.LEFT) Gravity.START else Gravity.CENTER_HORIZONTAL
        show(titleView, paragraph.title, defaultColor, gravity)
        show(subTitleView, paragraph.subtitle, defaultColor, gravity)
    }

    /**
     * A non-blank colour on the config wins; otherwise defaultColor is used. When both are blank
     * or null, setTextColor is skipped and the view keeps its previous colour.
     */
    private fun show(view: TextView, config: TextConfig, defaultColor: String?, gravity: Int) {
        view.text = config.text
        view.gravity = gravity
        // A blank text such as "  " hides its view, and a later bind with real text shows it
        // again.
        view.visibility = if (config.text.isBlank()) GONE else VISIBLE
        (config.color.takeIf { it.isNotBlank() } ?: defaultColor)?.takeIf { it.isNotBlank() }?.let { view.setTextColor(ColorParser.parseColor(it)) }
    }
}
