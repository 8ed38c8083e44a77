/*
 * Holds one eye as a center point and radius, with data-class value equality over all three
 * floats. It parcels them as x, y, radius, and the CREATOR reads them back in that order because
 * its arguments evaluate left to right.
 */
package com.ixmebex.studio.impl.common.drawers

import android.os.Parcel
import android.os.Parcelable

data class EyeData(
    var x: Float,
    var y: Float,
    var radius: Float,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(x)
        dest.writeFloat(y)
        dest.writeFloat(radius)
    }

    companion object CREATOR : Parcelable.Creator<EyeData> {
        override fun createFromParcel(parcel: Parcel): EyeData {
            return EyeData(parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<EyeData?> {
            return arrayOfNulls(size)
        }
    }
}
