package com.renlenex.subscription

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** The media at the top of a subscription screen: an image or a Lottie animation at [url]. */
data class SubscriptionSimpleBanner(val type: BannerType, val url: String) : Parcelable, Serializable {
    /** The media's kind as a media view names it ("image", "video", ...) and its address. */
    val mediaType: String get() = type.name.lowercase()
    val mediaUrl: String get() = url
    val contentType: BannerType get() = type
    /**
     * Both mediaType and bannerType give the lowercased enum name.
     */
    val bannerType: String get() = mediaType

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written by enum name; createFromParcel must read the same two strings in the same order.
        dest.writeString(type.name)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionSimpleBanner> {
        override fun createFromParcel(parcel: Parcel) =
            SubscriptionSimpleBanner(BannerType.valueOf(parcel.readString()!!), parcel.readString()!!)

        override fun newArray(size: Int): Array<SubscriptionSimpleBanner?> = arrayOfNulls(size)
    }
}
