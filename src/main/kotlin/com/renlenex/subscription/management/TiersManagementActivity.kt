/*
 * Builds the plans screen in code as a vertical list with one button for each TIERS entry. Each
 * tap asks the view model for the tier-comparison offer under the screen name "tiers_management".
 * When offerScreen gets a pair, the activity clears it, then starts HalfOfferBaseActivity with the
 * offer name and params.
 */
package com.renlenex.subscription.management

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.renlenex.subscription.HalfOfferBaseActivity
import com.renlenex.subscription.SubscriptionOfferNames
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The plans screen: one button a tier, each opening the plans-compared offer for that tier. */
class TiersManagementActivity : AppCompatActivity() {
    private val viewModel: TiersManagementScreenViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        TIERS.forEach { tier ->
            layout.addView(Button(this).apply {
                // Capitalises only the first letter, so "plus" is shown as "Plus".
                text = tier.replaceFirstChar { it.uppercase() }
                setOnClickListener { viewModel.openOffer(tier, SubscriptionOfferNames.TIERS_COMPARE.value, "tiers_management") }
            })
        }
        setContentView(layout)
        viewModel.offerScreen.observe(this) { offer ->
            offer ?: return@observe
            // Cleared before starting the activity, so observing again, as after a rotation, does
            // not open the offer a second time.
            viewModel.offerScreen.value = null
            startActivity(Intent(this, HalfOfferBaseActivity::class.java).putExtra("fragment_name", offer.first)
                .putExtra("extra.subscription.transformable.params", offer.second))
        }
    }

    companion object {
        /**
         * The list order sets the button order.
         */
        val TIERS = listOf("plus", "pro")
    }
}
