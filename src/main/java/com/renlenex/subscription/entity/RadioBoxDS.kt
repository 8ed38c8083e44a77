/*
 * Carries one plan option's data for a radio box: ids, title, subtitle and hint texts, and screen,
 * banner and colour extras. Its data class equality covers every field, and the radio box section
 * relies on it to match a box to its selection.
 */
package com.renlenex.subscription.entity

import com.renlenex.subscription.SubscriptionSimpleBanner
import com.renlenex.subscription.TextProcessorParam
import garteto.seemore.SeeMoreData
import java.io.Serializable

data class RadioBoxDS(
    val packageId: String,
    val selected: Boolean,
    val title: TextProcessorParam,
    val rightBottomText: TextProcessorParam,
    val rightHintText: TextProcessorParam,
    val badge: String,
    val discountedPackageId: String,
    val screenTitle: String,
    val screenSubTitle: String,
    val seeMoreData: SeeMoreData,
    val identifier: String,
    val banner: SubscriptionSimpleBanner?,
    val buttonColor: Int? = null,
    val subTitle: TextProcessorParam,
    val horizontalVisibilityRule: Boolean = false
) : Serializable {
    companion object {
        /**
         * Fixed version number that Java serialization checks when it reads a stored instance
         * back.
         */
        private const val serialVersionUID = 1L
    }
}
