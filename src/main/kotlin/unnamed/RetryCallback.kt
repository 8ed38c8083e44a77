package unnamed

import garteto.shop.ShopItemsFragment

/** Case 2: the shop list's no-connection alert was tapped: the list's state is looked at again. */
class RetryCallback(private val target: Any, private val type: Int) : () -> Unit {
    /**
     * The target must be a ShopItemsFragment, or the cast throws.
     */
    override fun invoke() = (target as ShopItemsFragment).updateEmptyState(true)
}
