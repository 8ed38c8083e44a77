/*
 * Holds the relight settings of each face plus the selected index, and passes them through a
 * Parcel: the list is written as an array and read back as a list.
 */
package com.ixmebex.studio.impl.relight

import android.os.Parcel
import android.os.Parcelable

data class RelightData(
    var states: ArrayList<RelightFaceData> = arrayListOf(),
    val currentSelectedFaceIndex: Int = 0

) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.let {
        // Reads in write order, list then index; any entry that is not a RelightFaceData is
        // dropped.
        arrayListOf<RelightFaceData>().apply { this += it.readArrayList(RelightFaceData::class.java.classLoader)?.filterIsInstance<RelightFaceData>().orEmpty() }
    }, parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeArray(states.toTypedArray())
        parcel.writeInt(currentSelectedFaceIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelightData> {
        override fun createFromParcel(parcel: Parcel): RelightData {
            return RelightData(parcel)
        }

        override fun newArray(size: Int): Array<RelightData?> {
            return arrayOfNulls(size)
        }
    }
}
