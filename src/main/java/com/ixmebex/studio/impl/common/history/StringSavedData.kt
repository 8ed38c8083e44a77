/*
 * Wraps one non-null string key as a Parcelable that is written to a Parcel and rebuilt through
 * its own creator.
 */
package com.ixmebex.studio.impl.common.history

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class StringSavedData(val key: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringSavedData> = StringSavedDataCreator()
    }

    override fun describeContents(): Int = 0

    @SuppressLint("ParcelClassLoader")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
    }

    class StringSavedDataCreator : Parcelable.Creator<StringSavedData> {
        override fun createFromParcel(parcel: Parcel): StringSavedData {
            // Reads back the string writeToParcel wrote; the non-null assertion throws if the
            // parcel holds null at this position.
            return StringSavedData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StringSavedData?> {
            return arrayOfNulls(size)
        }
    }
}
