/*
 * Holds a blemish fix result path, whether auto mode was used, and the fade and brush size values,
 * and implements Parcelable so it can be written to and rebuilt from a Parcel.
 */
package com.ixmebex.studio.impl.blemishFix.presentation

import android.os.Parcel
import android.os.Parcelable

data class BlemishFix(
    val resultPath: String?,
    val isAutoModeUsed: Boolean?,
    var fade: Int,
    var brushSize: Int,
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; the nullable Boolean goes through
     * readValue so a null survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resultPath)
        parcel.writeValue(isAutoModeUsed)
        parcel.writeInt(fade)
        parcel.writeInt(brushSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlemishFix> {
        override fun createFromParcel(parcel: Parcel): BlemishFix {
            return BlemishFix(parcel)
        }

        override fun newArray(size: Int): Array<BlemishFix?> {
            return arrayOfNulls(size)
        }
    }
}
