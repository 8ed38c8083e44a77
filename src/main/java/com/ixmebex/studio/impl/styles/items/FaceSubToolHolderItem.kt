/*
 * Carries an optional name and an optional integer across an Android Parcel. The name is written
 * first, then the integer behind a presence marker, and the creator reads the same sequence back.
 */
package com.ixmebex.studio.impl.styles.items

import android.os.Parcel
import android.os.Parcelable

data class FaceSubToolHolderItem(val subToolName: String?, val value: Int?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subToolName)
        // A nullable Int is framed as a marker: 0 alone means null, while 1 is followed by the
        // value, so 7 becomes [1, 7].
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(value)
        }
    }

    class FaceSubToolHolderItemCreator : Parcelable.Creator<FaceSubToolHolderItem?> {
        override fun createFromParcel(parcel: Parcel): FaceSubToolHolderItem {
            val subToolName = parcel.readString()
            // Any nonzero marker counts as present, and the value is read only in that case, so
            // the next read starts at the right position.
            val value = if (parcel.readInt() == 0) null else parcel.readInt()
            return FaceSubToolHolderItem(subToolName, value)
        }

        override fun newArray(size: Int): Array<FaceSubToolHolderItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = FaceSubToolHolderItemCreator()
    }

}
