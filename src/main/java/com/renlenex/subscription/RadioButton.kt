/*
 * Groups option buttons with a continue button and a purchase-on-select flag as one serializable
 * value.
 */
package com.renlenex.subscription

import java.io.Serializable
import garteto.annotations.SerializableMarker

@SerializableMarker
data class RadioButton(
    val purchaseOnSelect: Boolean,
    val continueButton: ContinueButton,
    val buttons: List<SubscriptionRadioButton>
) : Serializable
