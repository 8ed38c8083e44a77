package com.renlenex.profile.dialogs

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** One row of an overflow menu. */
data class DisplayInfo(
    val title: String,
    val description: String,
    val key: String,
    @ColorInt val textColor: Int,
    @DrawableRes val iconRes: Int,
    val isEnabled: Boolean
)
