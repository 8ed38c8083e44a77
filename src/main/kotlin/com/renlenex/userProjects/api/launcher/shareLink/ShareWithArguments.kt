package com.renlenex.userProjects.api.launcher.shareLink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the sharing sheet shares: the file, whether roles other than viewer may be given, and its analytics. */
@Parcelize
data class ShareWithArguments(
    val fileUid: String,
    val isEditingEnabled: Boolean,
    val analyticsParams: AnalyticsParams,
) : Parcelable {
    /**
     * subObjectId and isLightRoom are optional; the other five must be given on every share.
     */
    @Parcelize
    data class AnalyticsParams(
        val currentPage: String,
        val source: String,
        val origin: String,
        val trackKey: String,
        val objectId: String,
        val subObjectId: String? = null,
        val isLightRoom: Boolean = false,
    ) : Parcelable
}
