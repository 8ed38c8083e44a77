/*
 * Carries teaser screen inputs as a Parcelize-generated Parcelable, so they can travel in an
 * Android Bundle; offerEndDate and isSettingsMandatory may be null.
 */
package com.renlenex.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TeaserScreenParams(
    val source: String,
    val touchPoint: String,
    val offerEndDate: String?,
    val isSettingsMandatory: Boolean?,
    val sourceSid: String = ""
) : Parcelable
