package garteto.tiersmanagement

import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.management.TiersManagementScreenFragment

/** The answer of a payment started from a screen ([case] 0: the tiers management, which closes once paid). */
class PaymentCallback(
    private val fragment: TiersManagementScreenFragment,
    private val case: Int,
    val touchPoint: String,
    val params: TransformableScreenParams,
) : (Boolean) -> Unit {
    /**
     * Only a completed payment closes the screen; with no activity, as after the fragment is
     * detached, nothing happens.
     */
    override fun invoke(paid: Boolean) {
        when (case) {
            0 -> if (paid) fragment.activity?.finish()
            else -> error("PaymentCallback case $case")
        }
    }
}
