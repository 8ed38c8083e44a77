package garteto.shopcards

import android.app.Activity

/** A shop card on [activity]'s page: its [cardId] and [title]; [returnResultOnUseClick] when the shop was opened to pick an item. */
class ShopItemsCardHolder(
    val activity: Activity,
    val cardId: String,
    val title: String,
    val returnResultOnUseClick: Boolean,
    val openedFromMainFragment: Boolean,
)
