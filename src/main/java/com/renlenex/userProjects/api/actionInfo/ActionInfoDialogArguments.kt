/*
 * Parcelable arguments for an action info dialog: its texts, analytics name and parameters, and a
 * dark-mode flag, with the parcel code generated by @Parcelize.
 */
package com.renlenex.userProjects.api.actionInfo

import android.os.Parcelable
import com.renlenex.userProjects.api.analytics.AnalyticParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionInfoDialogArguments(
    val title: String,
    val subTitle: String,
    val actionText: String,
    val analyticsName: String,
    val analyticParams: AnalyticParams,
    val isUiDarkMode: Boolean,
) : Parcelable
