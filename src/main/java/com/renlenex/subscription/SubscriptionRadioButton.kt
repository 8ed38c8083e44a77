/*
 * Holds the immutable text, color and package settings for one selectable subscription option,
 * with parallel fields for users who already had a subscription. It also carries optional
 * free-trial and discount package ids. Implementing java.io.Serializable lets an instance be
 * passed as a single serialized value.
 */
package com.renlenex.subscription

import com.renlenex.subscription.config.PlanReplacementMode
import java.io.Serializable
import garteto.annotations.SerializableMarker

/**
 * Only enabled is a var, so it can be changed after construction. The deselected colors default to
 * empty strings, and replacementMode defaults to IMMEDIATE_WITHOUT_PRORATION.
 */
@SerializableMarker
data class SubscriptionRadioButton(
    val title: Paragraph,
    val hadSubscriptionTitle: Paragraph,
    val rightText: Paragraph,
    val hadSubscriptionRightText: Paragraph,
    val packageDescription: String,
    val introRightText: Paragraph,
    val buyButtonText: Paragraph,
    val hadSubscriptionBuyButtonText: Paragraph,
    val introPriceText: Paragraph,
    val packageId: String,
    val identifier: String,
    val selected: Boolean,
    val action: String?,
    val buttonType: String?,
    val packageLabelText: String?,
    val freeTrialPackageText: Paragraph?,
    val freeTrialPackageId: String?,
    var enabled: Boolean = true,
    val disabledTextColor: String?,
    val disabledStrokeColor: String?,
    val buyButtonSecondaryText: Paragraph?,
    val subButtonTextConfig: TextConfig? = null,
    val secondSubButtonTextConfig: TextConfig?,
    val hadSubscriptionSubButtonText: TextConfig?,
    val deselectedStrokeColor: String = "",
    val deselectedTextColor: String = "",
    val discountPackageId: String?,
    val discountTitle: TextProcessorParam? = null,
    val voggleButtonType: VoggleButtonStyle? = null,
    val strokeColor: String? = null,
    val replacementMode: PlanReplacementMode = PlanReplacementMode.IMMEDIATE_WITHOUT_PRORATION
) : Serializable
