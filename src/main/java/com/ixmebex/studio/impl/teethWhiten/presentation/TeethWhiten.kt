/*
 * Holds the teeth-whitening settings (brush and auto-cut flags, an optional mask path and four
 * integer sliders) and flattens them into a Parcel and back. The write and read sides must list
 * the fields in the same order.
 */
package com.ixmebex.studio.impl.teethWhiten.presentation

import android.os.Parcel
import android.os.Parcelable

data class TeethWhiten(
    val isBrushUsed: Boolean,
    val isAutoCutUsed: Boolean,
    val maskPath: String?,
    var size: Int,
    var opacity: Int,
    var hardness: Int,
    var whiten: Int,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are stored as single bytes, 1 for true and 0 for false.
        dest.writeByte(if (isBrushUsed) 1 else 0)
        dest.writeByte(if (isAutoCutUsed) 1 else 0)
        dest.writeString(maskPath)
        dest.writeInt(size)
        dest.writeInt(opacity)
        dest.writeInt(hardness)
        dest.writeInt(whiten)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeethWhiten> {
        override fun createFromParcel(parcel: Parcel): TeethWhiten {
            // Reads the fields in exactly the order writeToParcel writes them. Any non-zero byte
            // becomes true, and a null maskPath survives the round trip because writeString and
            // readString both carry null.
            return TeethWhiten(
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TeethWhiten?> {
            return arrayOfNulls(size)
        }
    }
}
