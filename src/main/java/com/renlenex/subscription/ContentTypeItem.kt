/*
 * Serializable record of a package id, item ids, provider and type, where every field has a
 * default.
 */
package com.renlenex.subscription

import java.io.Serializable

data class ContentTypeItem(
    val packageId: String? = null,
    val itemIds: List<String> = emptyList(),
    val provider: String? = null,
    val type: String? = null,
) : Serializable {
    companion object {
        const val serialVersionUID: Long = 1L
    }
}
