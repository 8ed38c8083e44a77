package com.renlenex.shopNew.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renlenex.shopNew.lib_shop.domain.ShopItemMetaData
import garteto.network.NetworkStatusProvider

/** The see-through subscription screen over the shop: it waits for the shop items' metadata. */
open class SubscriptionTransparentActivity : AppCompatActivity() {
    val networkMonitor by lazy { NetworkStatusProvider(this) }
    /**
     * Fetched on first use. The activity's ViewModelProvider keeps the same view model across
     * recreation.
     */
    val shopViewModel by lazy { ViewModelProvider(this).get(ShopViewModel::class.java) }

    /** Called once the metadata is in [shopViewModel]. */
    open fun onMetaDataLoaded() {}

    class ShopViewModel : ViewModel() {
        val metaData = MutableLiveData<ShopItemMetaData>()
        /**
         * Call on the main thread. This does not call onMetaDataLoaded itself.
         */
        fun setMetaData(data: ShopItemMetaData) { metaData.value = data }
    }
}
