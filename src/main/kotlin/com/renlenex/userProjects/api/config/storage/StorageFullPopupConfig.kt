package com.renlenex.userProjects.api.config.storage

import com.google.gson.annotations.SerializedName

/** How often the storage-full popup may show (at most [maxShowCount] times within [intervalDays]) and at which touch points. */
data class StorageFullPopupConfig(
    @SerializedName("interval_days") val intervalDays: Int = 1,
    @SerializedName("max_show_count") val maxShowCount: Int = 1,
    @SerializedName("touch_points") val touchPoints: List<String>? = null,
) {
    enum class TouchPoint(val value: String) { EDITOR_OPEN("editor_open"), EDITOR_MORE_MENU("editor_more_menu") }
}
