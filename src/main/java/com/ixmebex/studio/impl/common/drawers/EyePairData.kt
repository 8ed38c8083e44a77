/*
 * Describes one eye pair: a required first eye, an optional second eye, the eye currently
 * selected, an id, and flags for auto-detection, dragging and resizing. The parcel writes a 0/1
 * flag before secondEye so that a null second eye survives the round trip.
 */
package com.ixmebex.studio.impl.common.drawers

import android.os.Parcel
import android.os.Parcelable

import java.util.UUID

data class EyePairData(
    var firstEye: EyeData,
    var secondEye: EyeData?,
    var selectedEye: EyeData,
    val isAutoDetected: Boolean = false,
    val pairId: String = UUID.randomUUID().toString(),
    var isDragged: Boolean = false,
    var isResized: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        firstEye.writeToParcel(dest, flags)
        var second = secondEye
        if (second == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            second.writeToParcel(dest, flags)
        }
        // selectedEye is written as its own copy, so after unparceling it may equal firstEye or
        // secondEye by value but is never the same object, and identity checks between them fail.
        selectedEye.writeToParcel(dest, flags)
        dest.writeInt(if (isAutoDetected) 1 else 0)
        dest.writeString(pairId)
        dest.writeInt(if (isDragged) 1 else 0)
        dest.writeInt(if (isResized) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<EyePairData> {
        override fun createFromParcel(parcel: Parcel): EyePairData {
            return EyePairData(
                EyeData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    EyeData.CREATOR.createFromParcel(parcel)
                },
                EyeData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EyePairData?> {
            return arrayOfNulls(size)
        }
    }

}
