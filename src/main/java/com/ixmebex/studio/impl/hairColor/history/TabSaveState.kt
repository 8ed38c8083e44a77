/*
 * Parcels a tab's holder, its default flag and its mode string. The Parcel constructor must read
 * these back in the same fixed order.
 */
package com.ixmebex.studio.impl.hairColor.history

import android.os.Parcel
import android.os.Parcelable
import com.ixmebex.studio.impl.setup.useCase.FileInfoHolder

data class TabSaveState(
    val infoHolder: FileInfoHolder,
    val isDefault: Boolean,
    val modeType: String
) : Parcelable {

    /**
     * The holder has no presence flag, so it must never be null. isDefault travels as 1 or 0, and
     * any non-zero value reads as true. A null mode string makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        FileInfoHolder.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        infoHolder.writeToParcel(parcel, flags)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeString(modeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabSaveState> = object : Parcelable.Creator<TabSaveState> {
            override fun createFromParcel(parcel: Parcel): TabSaveState {
                return TabSaveState(parcel)
            }

            override fun newArray(size: Int): Array<TabSaveState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
