/*
 * Identifies a cached file by its directory and child name and makes it Parcelable, writing both
 * strings in that order and reading them back in the same order.
 */
package com.ixmebex.studio.impl.setup.useCase

import android.os.Parcel
import android.os.Parcelable
import garteto.cache.InfoData

data class FileInfoHolder(
    var directoryId: String,
    var childId: String
) : InfoData(), Parcelable {
    /**
     * Throws NullPointerException if either string read from the parcel is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(directoryId)
        dest.writeString(childId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileInfoHolder> {
        override fun createFromParcel(parcel: Parcel): FileInfoHolder {
            return FileInfoHolder(parcel)
        }

        override fun newArray(size: Int): Array<FileInfoHolder?> {
            return arrayOfNulls(size)
        }
    }
}
