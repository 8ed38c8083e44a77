/*
 * Holds the face transformation history as a current position plus an ordered list of states, and
 * writes both to a Parcel so they can be rebuilt from it later.
 */
package com.ixmebex.studio.impl.facetransformation.presentation

import android.os.Parcel
import android.os.Parcelable

class FaceTransformationHistoryData() : Parcelable {

    var currentIndex: Int = 0

    var faceTransformationStates: ArrayList<FaceTransformationHistoryState> = ArrayList()

    constructor(parcel: Parcel) : this() {
        currentIndex = parcel.readInt()
        // Reads the array that writeArray wrote. Elements that are not
        // FaceTransformationHistoryState, nulls included, are dropped, so the list can come back
        // shorter while currentIndex is kept unchanged.
        val array = parcel.readArrayList(FaceTransformationHistoryState::class.java.classLoader)
        array?.forEach {
            if (it is FaceTransformationHistoryState) {
                faceTransformationStates.add(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentIndex)
        parcel.writeArray(faceTransformationStates.toArray())
    }

    companion object CREATOR : Parcelable.Creator<FaceTransformationHistoryData> {
        override fun createFromParcel(parcel: Parcel): FaceTransformationHistoryData {
            return FaceTransformationHistoryData(parcel)
        }

        override fun newArray(size: Int): Array<FaceTransformationHistoryData?> {
            return arrayOfNulls(size)
        }
    }

}
