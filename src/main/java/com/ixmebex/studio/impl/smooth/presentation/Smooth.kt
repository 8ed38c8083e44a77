/*
 * Carries the smooth tool's result path, an optional auto-mode flag and a mutable fade value, and
 * writes and reads them in the same Parcel order.
 */
package com.ixmebex.studio.impl.smooth.presentation

import android.os.Parcel
import android.os.Parcelable

data class Smooth(
    val resultPath: String?,
    val isAutoModeUsed: Boolean?,
    var fade: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resultPath)
        // Nullable flag: presence marker followed by the value
        if (isAutoModeUsed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAutoModeUsed) 1 else 0)
        }
        dest.writeInt(fade)
    }

    companion object CREATOR :
        Parcelable.Creator<Smooth> {
        override fun createFromParcel(parcel: Parcel) =
            Smooth(
                parcel.readString(),
                (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                parcel.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<Smooth>(size)
    }
}
