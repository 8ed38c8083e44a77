package com.renlenex.userProjects.api.config.storage

import com.google.gson.annotations.SerializedName

/**
 * How often the storage-full popup may show (at most [maxShowCount] times within [intervalDays]), at which touch points,
 * and the plan that it offers to each plan's users.
 */
data class StorageFullPopupConfig(
    @SerializedName("interval_days") val intervalDays: Int = 1,
    @SerializedName("max_show_count") val maxShowCount: Int = 1,
    @SerializedName("touch_points") val touchPoints: List<String>? = null,
    @SerializedName("upgrade_plans") val upgradePlans: Map<String, UpgradePlan>? = null,
) {
    /**
     * Either text may be missing from the config, so both are nullable.
     */
    data class UpgradePlan(val title: String? = null, val message: String? = null)

    /**
     * Null when there are no plans, or none for tier; tier must match a key exactly.
     */
    fun configForPlan(tier: String): UpgradePlan? = upgradePlans?.get(tier)

    /**
     * value is the spelling used in touchPoints; the enum name is not.
     */
    enum class TouchPoint(val value: String) { EDITOR_OPEN("editor_open"), EDITOR_MORE_MENU("editor_more_menu") }
}
