/*
 * Holds one subscription option's display and selection state as an immutable, Java-serializable
 * value, pairing a package id with texts, colors, badge and alignment.
 */
package com.renlenex.subscription

import java.io.Serializable
import garteto.badge.Badge

data class RadioBox(
    val packageId: String,
    val identifier: String? = null,
    val selected: Boolean,
    val title: TextProcessorParam,
    val subTitle: TextProcessorParam,
    val selectedColor: String,
    val deSelectedColor: String,
    val textColor: String,
    val backgroundColor: String,
    val rightHintText: TextProcessorParam,
    val badge: Badge,
    val discountedPackageId: String = "",
    val indicatorAlignment: String,
    val isEnabled: Boolean = true,
    val isTogglePackageIdExist: Boolean = false
) : Serializable {
    companion object {
        /**
         * Fixed version number; Java deserialization rejects streams whose stored value differs
         * from this one.
         */
        private const val serialVersionUID: Long = 1
    }
}
