package com.renlenex.subscription.cycle

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.renlenex.subscription.unlock.event.UnlockEvent
import garteto.cycle.CycleItem
import garteto.events.Refreshable
import garteto.utils.ToastUtils

/**
 * Any access to eventReceiver before it is assigned throws UninitializedPropertyAccessException,
 * because it is lateinit.
 */
class SubscriptionRadioBoxDSSection(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val spacing = ToastUtils.dpToPx(8)
    private val itemHeight = ToastUtils.dpToPx(80)
    private val items = ArrayList<CycleItem>()
    var screenColor: Int? = null
    lateinit var eventReceiver: Refreshable<UnlockEvent>

    // Hides the hint text while text is not shown and then keeps the item's margin for non-empty hints instead.
    fun updateTextVisibility(showText: Boolean) {
        items.forEachIndexed {index, item ->
            val defaultMargin = if (showText) 0 else if (item.binding.hintText.text.isNotEmpty())  item.hintMargin else 0
            val set = ConstraintSet().also {
                it.f(item.binding.container)
                it.w(R.id.itemContainer, ConstraintSet.TOP, defaultMargin)
                it.b(item.binding.container)
            }
            // GONE rather than INVISIBLE, so a hidden hint takes no layout space. An empty hint
            // stays hidden even when showText is true.
            item.binding.hintText.visibility = if (showText && item.binding.hintText.text.isNotEmpty()) VISIBLE else GONE
        }
    }


}
