/*
 * Carries a screen's analytics identifiers through an Android Parcel and exposes some fields under
 * second names such as sourceId and sessionId. The parcel constructor reads the five strings in
 * the same order that writeToParcel writes them, so the two must always change together.
 */
package com.renlenex.userProjects.api.analytics

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AnalyticParams(
    val source: String,
    val origin: String,
    val sourceSid: String,
    val sid: String,
    val touchPoint: String? = null
) : Parcelable {
    /** The action that the analytics are sent for: the touch point that started it. */
    val action: String get() = touchPoint.orEmpty()
    val sourceId: String get() = sourceSid
    /** The page that the analytics are sent from. */
    val pageName: String get() = origin
    val sessionId: String get() = sid

    /**
     * Only touchPoint may be null when read back. The four other reads are asserted non-null with
     * !!, so a parcel that lacks them throws.
     */
    constructor(parcel: Parcel) : this(
        source = parcel.readString()!!,
        origin = parcel.readString()!!,
        sourceSid = parcel.readString()!!,
        sid = parcel.readString()!!,
        touchPoint = parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(origin)
        parcel.writeString(sourceSid)
        parcel.writeString(sid)
        // Written last so that this nullable value lines up with the final readString in the
        // parcel constructor.
        parcel.writeString(touchPoint)
    }

    companion object CREATOR : Parcelable.Creator<AnalyticParams> {
        override fun createFromParcel(parcel: Parcel): AnalyticParams = AnalyticParams(parcel)

        override fun newArray(size: Int): Array<AnalyticParams?> = arrayOfNulls(size)
    }
}
