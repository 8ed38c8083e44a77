/*
 * Describes one clip on the timeline: where it sits, how long it runs, its frame size, its
 * rotation, its source path and its offset into that source. It moves these values between
 * components as a Parcelable.
 */
package com.renlenex.video.blooper.models

import android.os.Parcel
import android.os.Parcelable
import android.util.SizeF

data class VideoTrack(
    val startTime: Long,
    val duration: Long,
    val size: SizeF,
    val path: String,
    val rotation: Float,
    val contentStartTime: Long,
    val id: String
) : Parcelable {

    /**
     * A start of 1000 with a duration of 2500 gives 3500.
     */
    val endTime: Long
        get() = startTime + duration

    /** Where the clip starts in its video. */
    val trimStart: Long
        get() = contentStartTime

    /** The clip's sound level: its own. */
    val volume: Float
        get() = 1f

    /**
     * Reads the fields in writeToParcel's order, and the non-null assertions throw if a size, path
     * or id comes back null.
     */
    private constructor(parcel: Parcel) : this (
        parcel.readLong(),
        parcel.readLong(),
        parcel.readSizeF()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeLong(startTime)
        parcel.writeLong(duration)
        parcel.writeSizeF(size)
        parcel.writeString(path)
        parcel.writeFloat(rotation)
        parcel.writeLong(contentStartTime)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoTrack> {
        override fun createFromParcel(parcel: Parcel): VideoTrack {
            return VideoTrack(parcel)
        }

        override fun newArray(size: Int): Array<VideoTrack?> {
            return arrayOfNulls(size)
        }
    }
}
