package com.renlenex.shopNew.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import garteto.shop.ShopItemPreviewFragment

/**
 * A shop package's preview: the preview fragment, with this screen's extras as its arguments; opened by a
 * `photoapp://shop_item?uid=` link, the fragment fetches the package of that uid.
 */
class ShopItemPreviewDialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ShopItemPreviewFragment().apply {
                    // A uid in the link overrides any selectedShopItemId already in the extras.
                    // With no link or no uid, the extras pass as they are.
                    arguments = (intent.extras ?: Bundle()).apply { intent.data?.getQueryParameter("uid")?.let { putString("selectedShopItemId", it) } }
                })
                .commit()
        }
    }
}
