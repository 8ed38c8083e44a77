/*
 * Wraps an optional list of FaceSubToolHolderItem entries and flattens it into a Parcel as a
 * presence marker, a count and then each entry, written inline by that entry's own writeToParcel.
 * The creator mirrors this by calling FaceSubToolHolderItem.CREATOR once per counted entry, so
 * both sides must keep the same layout.
 */
package com.ixmebex.studio.impl.styles.items

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class FaceToolHolderItem(
    val tools: ArrayList<FaceSubToolHolderItem?>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only [0], while an empty list writes [1, 0], so the two stay distinct
        // after a round trip.
        if (tools == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt((tools.size))
            for (item in tools) {
                // Entries carry no per-item null marker, so every element must be non-null here or
                // !! throws.
                item!!.writeToParcel(dest, flags)
            }
        }
    }

    class FaceToolHolderItemCreator : Parcelable.Creator<FaceToolHolderItem?> {
        override fun createFromParcel(parcel: Parcel): FaceToolHolderItem {
            val tools: ArrayList<FaceSubToolHolderItem?>?
            tools = if (parcel.readInt() == 0) {
                null
            } else {
                val list = parcel.readInt()
                val arrayList: ArrayList<FaceSubToolHolderItem?> = ArrayList<FaceSubToolHolderItem?>(list)
                var i = 0
                while (i != list) {
                    arrayList.add(FaceSubToolHolderItem.CREATOR.createFromParcel(parcel))
                    i++
                }
                arrayList
            }
            return FaceToolHolderItem(tools)
        }

        override fun newArray(size: Int): Array<FaceToolHolderItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = FaceToolHolderItemCreator()
    }
}
