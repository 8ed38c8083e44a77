/*
 * Holds one face's relight size, brightness and optional point, and writes them to and reads them
 * from a Parcel as two ints and two floats.
 */
package com.ixmebex.studio.impl.relight

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

data class RelightFaceData(
    var size: Int = 30,
    var brightness: Int = 15,

    var point: PointF? = null

) : Parcelable {
    /**
     * Fields are read in write order, and the point is always rebuilt as a non-null PointF.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        PointF(
            parcel.readFloat(),
            parcel.readFloat()
        )
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        parcel.writeInt(brightness)

        // A null point is written as (0, 0), so after a round trip it comes back as PointF(0, 0),
        // not null.
        parcel.writeFloat(point?.x ?: 0f)
        parcel.writeFloat(point?.y ?: 0f)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelightFaceData> {
        override fun createFromParcel(parcel: Parcel): RelightFaceData {
            return RelightFaceData(parcel)
        }

        override fun newArray(size: Int): Array<RelightFaceData?> {
            return arrayOfNulls(size)
        }
    }
}
