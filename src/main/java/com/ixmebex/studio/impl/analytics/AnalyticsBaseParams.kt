/*
 * Packs four analytics identifier strings into a Parcelable so they can be put into Android
 * Bundles and Intents. writeToParcel and ParamsCreator must handle the fields in the same order,
 * because the parcel stores only values and no names. source is the only field that can change
 * after construction.
 */
package com.ixmebex.studio.impl.analytics

import android.os.Parcel
import android.os.Parcelable

data class AnalyticsBaseParams(
    val editorSid: String,
    val overlaySessionId: String,
    val origin: String,
    var source: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(editorSid)
        dest.writeString(overlaySessionId)
        dest.writeString(origin)
        dest.writeString(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsBaseParams> = ParamsCreator()
    }

    class ParamsCreator : Parcelable.Creator<AnalyticsBaseParams> {
        /**
         * Reads the strings back in write order, and the !! throws NullPointerException if the
         * parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel): AnalyticsBaseParams {
            return AnalyticsBaseParams(
                editorSid = parcel.readString()!!,
                overlaySessionId = parcel.readString()!!,
                origin = parcel.readString()!!,
                source = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<AnalyticsBaseParams?> {
            return arrayOfNulls(size)
        }
    }
}
