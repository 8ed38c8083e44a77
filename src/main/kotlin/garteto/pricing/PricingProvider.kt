package garteto.pricing

import com.google.gson.annotations.SerializedName
import garteto.settings.RemoteSettings
import java.text.NumberFormat
import java.util.Currency

/** The credit packs on sale (setting `credit_plans`, else the default that ships) and their prices in their currency. */
class PricingProvider(private val remoteSettings: RemoteSettings) {
    class CreditPlan(val title: String = "", val price: Double = 0.0, val currency: String = "USD", @SerializedName("hook") val hook: String = "")

    /**
     * A missing setting and missing default give an empty list.
     */
    fun creditPlans(): List<CreditPlan> =
        remoteSettings.getSetting<Array<CreditPlan>>("credit_plans", Array<CreditPlan>::class.java, "credit_plans_default.json")?.toList().orEmpty()

    /**
     * Uses the device locale's style with the plan's currency, e.g. 4.99 in USD as "$4.99" in US
     * English; an unknown currency code throws IllegalArgumentException.
     */
    fun format(plan: CreditPlan): String =
        NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(plan.currency) }.format(plan.price)
}
