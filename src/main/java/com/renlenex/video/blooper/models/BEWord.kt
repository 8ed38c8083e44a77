/*
 * Holds one transcript word with its Gson-mapped text, times in seconds and confidence, plus a
 * deleted flag and an absolute start. It parcels these fields in a fixed order, which
 * BESentenceSegment relies on when it writes its word list.
 */
package com.renlenex.video.blooper.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c

data class BEWord(
    @c("text") val text: String,
    @c("start") val start: Float,
    @c("end") val end: Float,
    @c("confidence") val confidence: Float,
    val deleted: Boolean,
    val actualStartTime: Long
): Parcelable {

    /**
     * Truncates seconds to ms, so 0.9996 gives 999.
     */
    val startTime: Long
        get() = (start * 1000).toLong()

    val endTime: Long
        get() = (end * 1000).toLong()

    /** The word as the words editor reads it: cut or kept, its start and end, and where it starts in its video, in ms. */
    val isRemoved: Boolean
        get() = deleted
    val startMs: Long
        get() = startTime
    val endMs: Long
        get() = endTime
    val positionMs: Long
        get() = startTime

    /**
     * The read order must match writeToParcel, and the boolean travels as an int where any
     * non-zero value means deleted.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt() != 0,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeFloat(start)
        parcel.writeFloat(end)
        parcel.writeFloat(confidence)
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeLong(actualStartTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BEWord> {
        override fun createFromParcel(parcel: Parcel): BEWord {
            return BEWord(parcel)
        }

        override fun newArray(size: Int): Array<BEWord?> {
            return arrayOfNulls(size)
        }
    }

}
