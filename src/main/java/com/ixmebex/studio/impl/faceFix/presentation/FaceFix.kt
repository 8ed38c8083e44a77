/*
 * Carries seven values through an Android Parcel: two flags, an optional mask path and four
 * integers, rebuilt by CREATOR through the Parcel constructor.
 */
package com.ixmebex.studio.impl.faceFix.presentation

import android.os.Parcel
import android.os.Parcelable

data class FaceFix(
    val isBrushUsed: Boolean,
    val isAutoCutUsed: Boolean,
    val maskPath: String?,
    var size: Int,
    var opacity: Int,
    var hardness: Int,
    var fix: Int
) : Parcelable {
    /**
     * Must read fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each boolean is stored as one byte, 1 for true and 0 for false, and the reader treats
        // any nonzero byte as true.
        dest.writeByte(if (isBrushUsed) 1 else 0)
        dest.writeByte(if (isAutoCutUsed) 1 else 0)
        dest.writeString(maskPath)
        dest.writeInt(size)
        dest.writeInt(opacity)
        dest.writeInt(hardness)
        dest.writeInt(fix)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceFix> {
        override fun createFromParcel(parcel: Parcel): FaceFix {
            return FaceFix(parcel)
        }

        override fun newArray(size: Int): Array<FaceFix?> {
            return arrayOfNulls(size)
        }
    }
}
