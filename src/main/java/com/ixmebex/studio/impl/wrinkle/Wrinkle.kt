/*
 * Carries the wrinkle-removal settings (intensity, an optional auto-mode flag, an optional mask
 * path, the auto-cut flag and a hardness value) and moves them through a Parcel.
 */
package com.ixmebex.studio.impl.wrinkle

import android.os.Parcel
import android.os.Parcelable

class Wrinkle(
    var intensity: Int,
    val autoMode: Boolean?,
    val maskPath: String?,
    val isAutoCutUsed: Boolean = false
) : Parcelable {

    /**
     * Hardness is not a constructor parameter, so every new instance starts at 30. It must be set
     * after construction, which createFromParcel does with apply.
     */
    var hardness: Int = 30

    /**
     * The write order (maskPath, autoMode, intensity, isAutoCutUsed, hardness) must stay in step with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maskPath)
        // writeValue is used because autoMode is nullable: it records null as well as true or
        // false. readValue with the safe cast restores it, so null stays null.
        parcel.writeValue(autoMode)
        parcel.writeInt(intensity)
        // The flag goes out as an int, 1 or 0, and is read back as true for any non-zero value.
        parcel.writeInt(if (isAutoCutUsed) 1 else 0)
        parcel.writeInt(hardness)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Wrinkle> {
        override fun createFromParcel(parcel: Parcel): Wrinkle {
            val maskPath = parcel.readString()
            val autoMode = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            val intensity = parcel.readInt()
            val isAutoCutUsed = parcel.readInt() != 0
            val savedHardness = parcel.readInt()
            return Wrinkle(intensity, autoMode, maskPath, isAutoCutUsed).apply { hardness = savedHardness }
        }

        override fun newArray(size: Int): Array<Wrinkle?> {
            return arrayOfNulls(size)
        }
    }
}
