package rensatix.tfarc.rotinom

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** The analytics session and source that a chooser reports under. */
data class ChooserAnalyticsData(var sessionId: String = "", var source: String = "") : Parcelable, Serializable {
    override fun describeContents() = 0

    /**
     * Parcelled as one Serializable, so both fields go through Java serialization.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    /**
     * Named CREATOR so Android's parcelling finds it. DEFAULT is built anew on every access.
     */
    companion object CREATOR : Parcelable.Creator<ChooserAnalyticsData> {
        /** A new default, so that setting its fields changes no other chooser's data. */
        @JvmStatic
        val DEFAULT: ChooserAnalyticsData get() = ChooserAnalyticsData()

        // Reads back the single Serializable that writeToParcel wrote.
        override fun createFromParcel(source: Parcel) = source.readSerializable() as ChooserAnalyticsData
        override fun newArray(size: Int) = arrayOfNulls<ChooserAnalyticsData>(size)
    }
}
