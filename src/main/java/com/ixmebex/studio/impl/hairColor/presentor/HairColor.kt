/*
 * Holds one hair-color edit's settings and carries them through a Parcel: two usage flags, a mask
 * path, five integer values and a color string. writeToParcel and the CREATOR must list all nine
 * fields in the same order, because a Parcel stores no field names.
 */
package com.ixmebex.studio.impl.hairColor.presentor

import android.os.Parcel
import android.os.Parcelable

data class HairColor(
    val isBrushUsed: Boolean ,
    val isAutoCutUsed: Boolean ,
    val maskPath: String? ,
    var saturation: Int ,
    var size: Int ,
    var opacity: Int ,
    var hardness: Int,
    var fade: Int,
    val color: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0 and read back with != 0, so any non-zero value becomes
        // true.
        parcel.writeInt(if (isBrushUsed) 1 else 0)
        parcel.writeInt(if (isAutoCutUsed) 1 else 0)
        parcel.writeString(maskPath)
        parcel.writeInt(saturation)
        parcel.writeInt(size)
        parcel.writeInt(opacity)
        parcel.writeInt(hardness)
        parcel.writeInt(fade)
        parcel.writeString(color)  // Write the color string
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HairColor> = object : Parcelable.Creator<HairColor> {
            override fun createFromParcel(parcel: Parcel): HairColor {
                // Kotlin evaluates named arguments in the order they are written, so these reads
                // follow the write order. Moving a line would shift values between fields, for
                // example giving size the saturation integer.
                return HairColor(
                    isBrushUsed = parcel.readInt() != 0,
                    isAutoCutUsed = parcel.readInt() != 0,
                    maskPath = parcel.readString(),
                    saturation = parcel.readInt(),
                    size = parcel.readInt(),
                    opacity = parcel.readInt(),
                    hardness = parcel.readInt(),
                    fade = parcel.readInt(),
                    color = parcel.readString()  // Read the color string
                )
            }

            override fun newArray(size: Int): Array<HairColor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
