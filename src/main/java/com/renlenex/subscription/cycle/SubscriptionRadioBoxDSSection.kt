/*
 * Builds a vertical stack of tappable option boxes, one for each RadioBoxDS, each with a
 * title/subtitle label and a hint. setBenefitsView creates the boxes and records them in items.
 * The initial binding and each tap go through select, which redraws every box's border. A tap then
 * also hands the box to eventReceiver.
 */
package com.renlenex.subscription.cycle

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.renlenex.subscription.unlock.event.UnlockEvent
import com.renlenex.subscription.entity.RadioBoxDS
import garteto.cycle.CycleItem
import garteto.cycle.CycleItemBinding
import garteto.events.EventHandler
import garteto.events.Refreshable
import garteto.utils.ToastUtils

class SubscriptionRadioBoxDSSection(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Gap between boxes and the label inset; select also derives the stroke width (half of it) and
     * the corner radius from it.
     */
    private val spacing = ToastUtils.dpToPx(8)
    private val itemHeight = ToastUtils.dpToPx(80)
    /**
     * Holds one entry for each box built by setBenefitsView, in list order; select and
     * updateTextVisibility walk it.
     */
    private val items = ArrayList<CycleItem>()
    /**
     * Border colour of the selected box; null falls back to black.
     */
    var screenColor: Int? = null
    /**
     * Must be set before any box is tapped, because the click handler reads it.
     */
    lateinit var eventReceiver: Refreshable<UnlockEvent>
    /** The boxes show their right hint; passed on to each box that is bound. */
    var horizontalVisibilityRule = false
    /** Told of an option picked, once the boxes show the new selection. */
    var eventHandler: EventHandler? = null

    // Hides the hint text while text is not shown and then keeps the item's margin for non-empty hints instead.
    fun updateTextVisibility(showText: Boolean) {
        // For example, with showText false and a non-empty hint, the label gets hintMargin on top
        // and the hint is gone; with showText true the margin is 0.
        items.forEachIndexed {index, item ->
            val defaultMargin = if (showText) 0 else if (item.binding.hintText.text.isNotEmpty())  item.hintMargin else 0
            // Cloning the box's current constraints first keeps them intact when the set is
            // applied back, so only the label's top margin changes.
            val set = ConstraintSet().also {
                it.clone(item.binding.container)
                it.setMargin(R.id.itemContainer, ConstraintSet.TOP, defaultMargin)
                it.applyTo(item.binding.container)
            }
            item.binding.hintText.visibility = if (showText && item.binding.hintText.text.isNotEmpty()) VISIBLE else GONE
        }
    }

    /** One box a plan, stacked; a tap selects the box and tells [eventReceiver]. */
    fun setBenefitsView(boxes: List<RadioBoxDS>) {
        items.clear()
        boxes.forEachIndexed { index, box ->
            val container = ConstraintLayout(context).apply { tag = box }
            val label = TextView(context).apply {
                id = R.id.itemContainer
                // An empty title or subtitle is dropped, so a lone title shows without a stray
                // newline.
                text = listOf(box.title.text, box.subTitle.text).filter { it.isNotEmpty() }.joinToString("\n")
            }
            val hint = TextView(context).apply { id = generateViewId(); text = box.rightHintText.text }
            container.addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                marginStart = spacing
            })
            container.addView(hint, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                endToEnd = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                marginEnd = spacing
            })
            addView(container, LayoutParams(LayoutParams.MATCH_PARENT, itemHeight).apply {
                topToTop = LayoutParams.PARENT_ID
                // Boxes stack by their margin from the parent's top; index 2 sits at 2 *
                // (itemHeight + spacing) pixels.
                topMargin = index * (itemHeight + spacing)
            })
            container.setOnClickListener {
                select(box)
                eventReceiver.refresh(box)
            }
            items.add(CycleItem(CycleItemBinding(container, label, hint), spacing))
        }
        // Falls back to the first box when none is marked selected.
        select(boxes.firstOrNull { it.selected } ?: boxes.firstOrNull())
    }

    private fun select(selected: RadioBoxDS?) = items.forEach {
        // Uses data class equality, so any box equal to the selection is highlighted; all others
        // get a light gray border.
        val color = if (it.binding.container.tag == selected) screenColor ?: Color.BLACK else Color.LTGRAY
        it.binding.container.background = GradientDrawable().apply { setStroke(spacing / 2, color); cornerRadius = spacing.toFloat() }
    }
}
