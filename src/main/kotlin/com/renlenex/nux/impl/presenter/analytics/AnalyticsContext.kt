package com.renlenex.nux.impl.presenter.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where the new-user popups' analytics come from, and the value and action that they report. */
@Parcelize
data class AnalyticsContext(
    val source: String = "",
    val sid: String = "",
    val value: String? = null,
    val action: String? = null,
) : Parcelable
