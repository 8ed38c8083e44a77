package com.renlenex.nux.impl.presenter.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where the new-user popups' analytics come from. */
@Parcelize
data class AnalyticsContext(val source: String = "", val sid: String = "") : Parcelable
