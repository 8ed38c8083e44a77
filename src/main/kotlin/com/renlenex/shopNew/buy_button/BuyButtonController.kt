package com.renlenex.shopNew.buy_button

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopConstants
import com.renlenex.shopNew.shop_analytics.ShopAnalyticsObject
import com.renlenex.studio.R
import garteto.executors.TaskExecutors
import garteto.shop.BackgroundTaskCallable

/** The buy button of a shop package, made in [container]. */
class BuyButtonController(val container: ViewGroup) {
    var buttonView: View? = null
    var shopItem: ShopItem? = null
    var analyticsObject: ShopAnalyticsObject? = null
    var screenName: String? = null
    var returnResultOnUseClick = false
    var closeOnUse = true

    /** Told of a tap on the button. */
    var clickListener: View.OnClickListener? = null

    /** "Use" for an owned package (bought or free), else "Buy". */
    fun createButtonView(): View = Button(container.context).apply {
        val item = shopItem
        // With no package set the button reads Buy. Bought or free means Use, whether or not the
        // package is part of the subscription.
        setText(if (item != null && (item.isPurchased() || item.data.isFree)) R.string.shop_use else R.string.shop_buy)
        // Reads clickListener at tap time, so it may be set after the button is made.
        setOnClickListener { clickListener?.onClick(it) }
    }

    /** Puts the button for the package's state in the container. */
    fun bind() {
        // Clears the container first, so calling bind again after the package changes replaces the
        // button instead of stacking a second one.
        container.removeAllViews()
        buttonView = createButtonView().also { container.addView(it) }
    }

    /** Makes the button again (with its icon) on the main thread. */
    fun changeIcon(): Task<Any?> = Tasks.call(TaskExecutors.MAIN, BackgroundTaskCallable(IconChanger(this), -1))

    class IconChanger(val controller: BuyButtonController)

    companion object {
        /** A [type] button for [shopItem] in [container]; [hidden] keeps the container hidden. */
        @JvmStatic
        fun create(
            type: ShopConstants.BuyButtonType,
            activity: Activity,
            container: ViewGroup,
            shopItem: ShopItem?,
            returnResultOnUseClick: Boolean,
            hidden: Boolean,
        ): BuyButtonController = BuyButtonController(container).also {
            it.shopItem = shopItem
            it.returnResultOnUseClick = returnResultOnUseClick
            // This only hides: with hidden false the container's visibility is left unchanged. No
            // button exists until bind is called.
            if (hidden) container.visibility = View.GONE
        }
    }
}
