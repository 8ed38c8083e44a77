/*
 * Lists a shop card's items as plain text rows under the title given in the intent.
 */
package com.renlenex.shopNew.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

/** A shop card's "see all": the card's packages under its title. */
class ShopItemListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("actionBarTitle")
        // A missing or non-list extra gives an empty list; each row shows the item's toString.
        val items = (intent.getSerializableExtra("extraShopItemsList") as? ArrayList<*>).orEmpty()
        setContentView(ListView(this).apply { adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items.map { it.toString() }) })
    }
}
