/*
 * Identifies an in-memory cache entry by a single resourceId string and makes it Parcelable, so it
 * can be passed inside an Android Bundle or Intent.
 */
package com.ixmebex.studio.impl.setup.useCase

import android.os.Parcel
import android.os.Parcelable
import garteto.cache.InfoData

data class MemoryInfoHolder(val resourceId: String) : InfoData(), Parcelable {
    /**
     * Throws NullPointerException if the parcel holds a null string here.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resourceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemoryInfoHolder> {
        override fun createFromParcel(parcel: Parcel): MemoryInfoHolder {
            return MemoryInfoHolder(parcel)
        }

        override fun newArray(size: Int): Array<MemoryInfoHolder?> {
            return arrayOfNulls(size)
        }
    }
}
