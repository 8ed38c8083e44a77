/*
 * Holds a scale and an x and y offset as a mutable data class that is written to a Parcel and
 * rebuilt by its own creator, always in the fixed order scale, dx, dy.
 */
package com.ixmebex.studio.impl.common.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class MatrixData(
    var scale: Float = 0f,
    var dx: Float = 0f,
    var dy: Float = 0f
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatrixData> = MatrixDataCreator()
    }

    override fun describeContents(): Int = 0

    @SuppressLint("ParcelClassLoader")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(scale)
        dest.writeFloat(dx)
        dest.writeFloat(dy)
    }

    class MatrixDataCreator : Parcelable.Creator<MatrixData> {
        override fun createFromParcel(parcel: Parcel): MatrixData {
            // Kotlin evaluates the arguments left to right, so the floats are read in the order
            // writeToParcel wrote them; reordering either side would swap scale and offsets
            // without any error.
            return MatrixData(parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<MatrixData?> {
            return arrayOfNulls(size)
        }
    }
}
