package garteto.shopcards

import com.renlenex.shopNew.lib_shop.domain.ShopCardsList

/** The shop's cards, once loaded, or their failure. */
interface ShopCardsCallback {
    /**
     * The response can be null; ShopCardsSuccessCallback takes that as a failure.
     */
    fun onCardsLoaded(response: ShopCardsList?)

    fun onFailure()
}
