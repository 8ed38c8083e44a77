/*
 * A parcelable warm-up page that builds its own fragment. It uses the offer fragment that
 * SubscriptionOfferActivity gives for offerType, or a MobileActivationContentFragment when none is
 * given. Either way the fragment gets the same arguments: the screen params, the page index, the
 * indicator position and the page entity.
 */
package com.renlenex.subscription.warmup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.renlenex.subscription.SubscriptionOfferActivity
import com.renlenex.subscription.gold.TransformableScreenParams
import kotlinx.parcelize.Parcelize

/** A page of the mobile-activation warm-up: the offer screen that its offer type names, else a content page. */
@Parcelize
data class MobileActivationWarmUpContent(
    val index: Int,
    val offerType: String?,
    val page: MobileActivationWarmUpPageEntity,
    val hasCaption: Boolean?,
    val indicatorPosition: String,
) : WarmUpPage {
    /**
     * The page entity's id is the page's key.
     */
    override fun key() = page.id

    override fun createFragment(params: TransformableScreenParams, entityKey: String): Fragment =
        (SubscriptionOfferActivity.offerFragment(offerType) ?: MobileActivationContentFragment()).apply {
            // This assignment replaces any arguments the fragment already had.
            arguments = bundleOf(
                "extra.subscription.transformable.params" to params,
                "mobile_activation_warm_up_page_index" to index,
                "mobile_activation_data_position" to indicatorPosition,
                "mobile_activation_warm_up_page_entity_key" to page,
            )
        }
}
