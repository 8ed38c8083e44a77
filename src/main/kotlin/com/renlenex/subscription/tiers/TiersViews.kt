/*
 * Builds the tier paywall's views in code: a buy button, a column of plan boxes, a row that
 * switches between tiers and an add-on switch. Each of the three selectable views holds an
 * optional Refreshable receiver, set through setEventReceiver. It passes that receiver the tapped
 * RadioBox, the tapped TierToggle item or the switch's new checked state. Before a receiver is
 * set, taps only change the look. Backgrounds come from rounded, with a default colour passed to
 * ColorParser alongside each config colour.
 */
package com.renlenex.subscription.tiers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Switch
import androidx.appcompat.widget.AppCompatTextView
import com.renlenex.subscription.RadioBox
import garteto.color.ColorParser
import garteto.events.Refreshable
import garteto.model.TierButton
import garteto.model.TierToggle
import garteto.model.TierToggleData
import garteto.text.bindTextConfig

/**
 * Makes a new drawable on each call, so no two views share one. A stroke is drawn, 4 pixels wide,
 * only when a stroke colour is given; null leaves the border off.
 */
private fun rounded(color: Int, radius: Float, stroke: Int? = null) = GradientDrawable().apply {
    setColor(color)
    cornerRadius = radius
    stroke?.let { setStroke(4, it) }
}

/** The tiers paywall's buy button. */
class TierActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        // Padding is in raw pixels, not scaled by density: 24 on the left and right, 32 on the top
        // and bottom.
        setPadding(24, 32, 24, 32)
    }

    fun setup(button: TierButton, cornerRadius: Float) {
        bindTextConfig(button.text)
        // The text styling comes from button.text. 0xFF000000 is opaque black and is the default
        // passed in for backgroundColor.
        background = rounded(ColorParser.parseColorOrDefault(0xFF000000.toInt(), button.backgroundColor), cornerRadius)
    }

    fun setTitleText(title: String) {
        text = title
    }
}

/** The plans of a tier, one box each; a tap selects the box and tells the receiver. */
class TierRadioBoxSection @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var receiver: Refreshable<Any>? = null

    init {
        orientation = VERTICAL
    }

    fun setRadioBoxes(boxes: List<RadioBox>) {
        boxes.forEach { box ->
            addView(AppCompatTextView(context).apply {
                // The RadioBox is kept as the view's tag, so select can map each child back to its
                // box and compare it by reference.
                tag = box
                // Only the parts that are present are joined. For example, a box with a title and
                // a hint but no subtitle shows two lines.
                text = listOfNotNull(box.title?.text, box.subTitle?.text, box.rightHintText?.text).joinToString("\n")
                setTextColor(ColorParser.parseColorOrDefault(currentTextColor, box.textColor))
                setPadding(32, 24, 32, 24)
                setOnClickListener {
                    // The box is selected before the receiver is told, so its look is already
                    // updated when the receiver hears of it.
                    select(box)
                    receiver?.refresh(box)
                }
            })
        }
        // Starts on the first box marked selected, else on the first box. An empty list calls
        // select(null), which marks no child selected.
        select(boxes.firstOrNull { it.selected } ?: boxes.firstOrNull())
    }

    /**
     * Restyles every child: the box matching by reference gets its selectedColor stroke and the
     * others get deSelectedColor, each over its backgroundColor with 24-pixel corners. 0, a fully
     * transparent colour, is the default for both. Every child must carry a RadioBox tag, or the
     * cast throws.
     */
    private fun select(selected: RadioBox?) {
        for (i in 0 until childCount) {
            val box = getChildAt(i).tag as RadioBox
            val color = if (box === selected) box.selectedColor else box.deSelectedColor
            getChildAt(i).isSelected = box === selected
            getChildAt(i).background = rounded(ColorParser.parseColorOrDefault(0, box.backgroundColor), 24f, ColorParser.parseColorOrDefault(0, color))
        }
    }

    fun setEventReceiver(receiver: Refreshable<Any>) {
        this.receiver = receiver
    }
}

/** The switcher between the gold and pro tiers; a tap on the other tier tells the receiver. */
class TierSwitcherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var receiver: Refreshable<Any>? = null
    /**
     * The index of the tier shown as selected; each setToogleData resets it to the first item.
     */
    private var selected = 0

    fun setToogleData(data: TierToggleData) {
        removeAllViews()
        selected = 0
        // Null items give an empty row. Width 0 with weight 1 gives each tier an equal share of
        // the row.
        data.items.orEmpty().forEachIndexed { index, item ->
            addView(AppCompatTextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                isSelected = index == selected
                setOnClickListener {
                    // A tap on the tier already selected is ignored, so the receiver only hears of
                    // real changes.
                    if (index == selected) return@setOnClickListener
                    selected = index
                    for (i in 0 until childCount) getChildAt(i).isSelected = i == index
                    receiver?.refresh(item)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setEventReceiver(receiver: Refreshable<Any>) {
        this.receiver = receiver
    }
}

/** The pro add-on toggle; the user switching it tells the receiver. */
class TierProToggleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Switch(context, attrs) {
    private var receiver: Refreshable<Any>? = null

    fun bind(toggle: TierToggle) {
        // The listener is removed while text and isChecked are loaded, so binding a toggle is not
        // reported to the receiver as a user switch. Only changes after bind reach it.
        setOnCheckedChangeListener(null)
        text = toggle.title
        isChecked = toggle.isEnabled
        setOnCheckedChangeListener { _, checked -> receiver?.refresh(checked) }
    }

    fun setEventReceiver(receiver: Refreshable<Any>) {
        this.receiver = receiver
    }
}
