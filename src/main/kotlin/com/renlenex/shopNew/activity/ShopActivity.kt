/*
 * Shows the shop items fragment as the whole screen, its arguments being the intent's extras plus
 * a generic-type flag and default query and source.
 */
package com.renlenex.shopNew.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery
import com.renlenex.studio.common.constants.SourceParam
import garteto.shop.ShopItemsFragment

/** The shop: its package list (the shop server's catalogue and the local shop database's packages, in the server's order). */
class ShopActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so it is only made
        // on a fresh start.
        if (savedInstanceState == null) {
            val args = Bundle(intent.extras ?: Bundle())
            args.putBoolean("isGenericType", true)
            // The caller's query and source win; the defaults only fill gaps.
            if (!args.containsKey("genericQuery")) args.putParcelable("genericQuery", ShopPackageQuery())
            if (!args.containsKey("source")) args.putString("source", SourceParam.SHOP.value)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ShopItemsFragment().apply { arguments = args })
                .commit()
        }
    }
}
