/*
 * Serializable value holding a ribbon touch point's parameters; only touchPointName is required,
 * and sourceSid and sourcePackageId stay reassignable.
 */
package com.renlenex.subscription

import java.io.Serializable

data class RibbonParams(
    val touchPointName: String,
    val source: String = "",
    val promotionTouchPoint: String = "",
    var sourceSid: String = "",
    val isShadowEnabled: Boolean = false,
    val editorCategory: String = "",
    var sourcePackageId: String = "",
    val method: String? = ""
): Serializable
