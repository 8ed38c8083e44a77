/*
 * Holds the skin-tone tool's settings (brush and auto-cut flags, an optional mask path and color)
 * and flattens them into a Parcel so they can pass between Android components or be saved in a
 * Bundle. Size, opacity, hardness and amount stay mutable so they can be adjusted in place.
 */
package com.ixmebex.studio.impl.skinTone.presentation

import android.os.Parcel
import android.os.Parcelable

data class SkinTone(
    val isBrushUsed: Boolean,
    val isAutoCutUsed: Boolean,
    val maskPath: String?,
    var size: Int,
    var opacity: Int,
    var hardness: Int,
    var amount: Int,
    val color: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in createFromParcel exactly, and booleans are written
     * as single bytes, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(if (isBrushUsed == true) 1 else 0)
        dest.writeByte(if (isAutoCutUsed == true) 1 else 0)
        dest.writeString(maskPath)
        dest.writeInt(size)
        dest.writeInt(opacity)
        dest.writeInt(hardness)
        dest.writeInt(amount)
        dest.writeString(color)
    }

    companion object CREATOR : Parcelable.Creator<SkinTone> {
        override fun createFromParcel(parcel: Parcel) = SkinTone(
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<SkinTone>(size)
    }
}
