/*
 * Stores one history step as a map of string keys to integers, a list of face ids and an index,
 * written to a Parcel by hand and read back by CREATOR in the same order.
 */
package com.ixmebex.studio.impl.facetransformation.presentation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class FaceTransformationHistoryState() : Parcelable {

    var faceStates: HashMap<String, Int> = HashMap()

    var faceIds: ArrayList<Int> = ArrayList()

    var index: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The layout is the entry count, then each key followed by its boxed value, then the id
        // list, then index, and createFromParcel must read exactly this sequence.
        parcel.writeInt(faceStates.size)
        for ((k, v) in faceStates) {
            parcel.writeString(k)
            parcel.writeValue(v)
        }

        parcel.writeList(faceIds)

        parcel.writeInt(index)
    }

    companion object CREATOR : Parcelable.Creator<FaceTransformationHistoryState> {
        override fun createFromParcel(parcel: Parcel): FaceTransformationHistoryState {

            val state = FaceTransformationHistoryState()

            val size = parcel.readInt()
            state.faceStates = HashMap(size)
            for (i in 0 until size) {
                val k = parcel.readString()
                // The value is cast to Int, so a null or non-Int value throws; an entry with a
                // null key is still read but not stored.
                val v = parcel.readValue(Int::class.java.classLoader) as Int
                k?.let { state.faceStates[it] = v }
            }

            state.faceIds = ArrayList()
            parcel.readList(state.faceIds, FaceTransformationHistoryState::class.java.classLoader)

            state.index = parcel.readInt()

            return state
        }

        override fun newArray(size: Int): Array<FaceTransformationHistoryState?> {
            return arrayOfNulls(size)
        }
    }

}
