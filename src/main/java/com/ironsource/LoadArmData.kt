/*
 * Holds a revenue and precision pair read from JSON, and fromJson turns any parse failure into
 * null.
 */
package com.ironsource

import org.json.JSONObject

data class LoadArmData(
    val revenue: Double,
    val precision: String
) {
    companion object {
        const val revenueKey = "revenue"
        const val precisionKey = "precision"

        @JvmStatic
        fun fromJson(json: JSONObject): LoadArmData? =
            try {
                val revenue = json.getDouble(revenueKey)
                val precision = json.getString(precisionKey)
                LoadArmData(revenue, precision)
            } catch (e: Exception) {
                l9.d().a(e)
                rt.a(e)
                null
            }
    }
}
