/*
 * Holds the auto tool's single fade setting as a Parcelable, so it can live in SavedStateHandle.
 * It compares by value, which is how the view model tests it against fade 0.
 */
package com.ixmebex.studio.impl.auto

import android.os.Parcel
import android.os.Parcelable

data class BeautifyAuto(
    val fade: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(fade)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeautifyAuto> = ParcelCreator()
    }
    class ParcelCreator : Parcelable.Creator<BeautifyAuto> {
        /**
         * Reads back the one int that writeToParcel writes, so any new field must be written and
         * read in the same order.
         */
        override fun createFromParcel(parcel: Parcel): BeautifyAuto {
            return BeautifyAuto(
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<BeautifyAuto?> {
            return arrayOfNulls(size)
        }
    }
}
