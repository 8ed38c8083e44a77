/*
 * Models a transcript sentence that Gson fills from the JSON names in the annotations, holding its
 * words and optional nested sentences. It passes between Android components as a Parcelable. Float
 * times in seconds become whole milliseconds, and the editor-facing properties forward to those
 * values. The private parcel constructor reads back the exact sequence that writeToParcel writes,
 * recursing into words and nested sentences through their CREATORs.
 */
package com.renlenex.video.blooper.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c

data class BESentenceSegment(
    @c("id") val index: Int,
    val deleted: Boolean,
    @c("segment_type") val segmentType: String,
    @c("text") val text: String,
    @c("words") val words: ArrayList<BEWord>,
    @c("seek") val seek: Float,
    @c("start") val start: Float,
    @c("end") val end: Float,
    val actualStartTime: Long,
    val sentences: ArrayList<BESentenceSegment>?
) : Parcelable {

    /**
     * Turns seconds into ms by truncating toward zero, so a start of 1.25 gives 1250.
     */
    val startTime: Long
        get() = (start * 1000).toLong()

    // End time in ms, minus the durations of deleted nested sentences, minus the start time.
    val duration: Long
        get() = (end * 1000).toLong().minus(sentences?.filter { it.deleted }?.sumOf { it.duration } ?: 0L) - startTime

    /**
     * The sentence as the words editor reads it: cut or kept, where it starts on the edited timeline and in its
     * video, its length in ms, and its segment type.
     */
    val isRemoved: Boolean
        get() = deleted
    val startMs: Long
        get() = actualStartTime
    val sourceStartMs: Long
        get() = startTime
    /**
     * Example: end 4.0, start 1.0 and one deleted nested sentence of 500 ms give 4000 - 500 - 1000
     * = 2500.
     */
    val durationMs: Long
        get() = duration
    val type: String
        get() = segmentType

    /**
     * Reads the fields in the same order that writeToParcel wrote them, so a change on one side
     * must be made on the other or every later field is misread.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<BEWord>().apply {
            // The word list is prefixed by its count, so an empty list round-trips as a zero
            // count.
            repeat(parcel.readInt()) {
                this += BEWord.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readLong(),
        if (parcel.readInt() == 0) {
            null
        } else {
            arrayListOf<BESentenceSegment>().apply {
                repeat(parcel.readInt()) {
                    this += BESentenceSegment.CREATOR.createFromParcel(parcel)
                }
            }
        }
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeInt(index)
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeString(segmentType)
        parcel.writeString(text)

        parcel.writeInt(words.size)
        words.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeFloat(seek)
        parcel.writeFloat(start)
        parcel.writeFloat(end)

        parcel.writeLong(actualStartTime)

        // A presence flag goes before the count, so null and an empty list stay distinct after
        // unparcelling.
        if (sentences == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sentences.size)
            sentences.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BESentenceSegment> {
        override fun createFromParcel(parcel: Parcel): BESentenceSegment {
            return BESentenceSegment(parcel)
        }

        override fun newArray(size: Int): Array<BESentenceSegment?> {
            return arrayOfNulls(size)
        }
    }
}
