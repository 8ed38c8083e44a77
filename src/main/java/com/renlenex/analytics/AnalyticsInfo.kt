/*
 * Carries analytics context for one screen or action between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order,
 * with position as the only Int among them.
 */
package com.renlenex.analytics

import android.os.Parcel
import android.os.Parcelable

data class AnalyticsInfo(
    val sessionId: String = "",
    val category: String = "",
    val subcategory: String = "",
    val ratio: String = "",
    val collectionId: String = "",
    val tab: String = "",
    val origin: String = "",
    val source: String = "",
    val suggestedSource: String? = null,
    val resultSource: String? = null,
    val screenType: String? = null,
    val albumName: String? = null,
    val position: Int = -1,
    val fontCategory: String? = null,
    val userContentItemType: String? = null,
    val miniAppPackageId: String? = null,
) : Parcelable {
    /**
     * Adding or reordering a field means changing this method and createFromParcel together, or
     * values will be read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(category)
        parcel.writeString(subcategory)
        parcel.writeString(ratio)
        parcel.writeString(collectionId)
        parcel.writeString(tab)
        parcel.writeString(origin)
        parcel.writeString(source)
        parcel.writeString(suggestedSource)
        parcel.writeString(resultSource)
        parcel.writeString(screenType)
        parcel.writeString(albumName)
        parcel.writeInt(position)
        parcel.writeString(fontCategory)
        parcel.writeString(userContentItemType)
        parcel.writeString(miniAppPackageId)
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnalyticsInfo> {
        /**
         * The first eight strings are read with !!, which works because those properties are
         * non-null and writeToParcel writes them first. A parcel that has null in any of those
         * slots throws here.
         */
        override fun createFromParcel(parcel: Parcel): AnalyticsInfo? {
            return AnalyticsInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()

            )
        }

        /**
         * Creates an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<AnalyticsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
