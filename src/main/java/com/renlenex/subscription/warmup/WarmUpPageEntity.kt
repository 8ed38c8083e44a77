/*
 * Holds everything one warm-up page shows (texts, colors, banner, logo, paragraph and button) and
 * carries it across a Parcel. equals and hashCode both cover all eleven properties, so equal
 * entities always hash alike. writeToParcel and createFromParcel depend on the same fixed field
 * order. They mix three encodings: plain strings, the banner's and button's own parcel methods,
 * and Java serialization for the paragraph. Any change to one side must be mirrored on the other.
 */
package com.renlenex.subscription.warmup

import android.os.Parcel
import android.os.Parcelable
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.SimpleButton
import com.renlenex.subscription.SubscriptionSimpleBanner

class WarmUpPageEntity(
    val id: String,
    val analyticCardType: String,
    val offerScreenType: String,
    val skipText: String,
    val skipColor: String,
    val pointColor: String,
    val screenBgColor: String,
    val banner: SubscriptionSimpleBanner,
    val logo: String,
    val titlesParagraph: Paragraph,
    val simpleButton: SimpleButton
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so only another WarmUpPageEntity can be equal; the nested banner,
        // paragraph and button are compared through their own equals.
        if (other !is WarmUpPageEntity) return false

        if (id != other.id) return false
        if (analyticCardType != other.analyticCardType) return false
        if (offerScreenType != other.offerScreenType) return false
        if (skipText != other.skipText) return false
        if (skipColor != other.skipColor) return false
        if (pointColor != other.pointColor) return false
        if (screenBgColor != other.screenBgColor) return false
        if (banner != other.banner) return false
        if (logo != other.logo) return false
        if (titlesParagraph != other.titlesParagraph) return false
        if (simpleButton != other.simpleButton) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with a multiplier of 31 in the same order equals uses. For example,
        // with only two fields the result would be 31 * id.hashCode() +
        // analyticCardType.hashCode().
        var result = id.hashCode()
        result = 31 * result + analyticCardType.hashCode()
        result = 31 * result + offerScreenType.hashCode()
        result = 31 * result + skipText.hashCode()
        result = 31 * result + skipColor.hashCode()
        result = 31 * result + pointColor.hashCode()
        result = 31 * result + screenBgColor.hashCode()
        result = 31 * result + banner.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + titlesParagraph.hashCode()
        result = 31 * result + simpleButton.hashCode()
        return result
    }

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(analyticCardType)
        parcel.writeString(offerScreenType)
        parcel.writeString(skipText)
        parcel.writeString(skipColor)
        parcel.writeString(pointColor)
        parcel.writeString(screenBgColor)
        // Written inline with no null marker or type tag, so the reader must call
        // SubscriptionSimpleBanner.CREATOR at exactly this position.
        banner.writeToParcel(parcel, flags)
        parcel.writeString(logo)
        // Paragraph goes through Java serialization, so it must stay Serializable and its class
        // must be loadable when the parcel is read.
        parcel.writeSerializable(titlesParagraph)
        simpleButton.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<WarmUpPageEntity> {

        override fun createFromParcel(parcel: Parcel): WarmUpPageEntity {
            // Reads in the same order as writeToParcel. Each !! throws NullPointerException on a
            // null string, and a null from readSerializable makes the Paragraph cast throw as
            // well.
            return WarmUpPageEntity(
                id = parcel.readString()!!,
                analyticCardType = parcel.readString()!!,
                offerScreenType = parcel.readString()!!,
                skipText = parcel.readString()!!,
                skipColor = parcel.readString()!!,
                pointColor = parcel.readString()!!,
                screenBgColor = parcel.readString()!!,
                banner = SubscriptionSimpleBanner.CREATOR.createFromParcel(parcel),
                logo = parcel.readString()!!,
                titlesParagraph = parcel.readSerializable() as Paragraph,
                simpleButton = SimpleButton.CREATOR.createFromParcel(parcel)

            )
        }

        override fun newArray(size: Int): Array<WarmUpPageEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        // Prints every property, with banner, paragraph and button rendered through their own
        // toString.
        return "WarmUpPageEntity(id=$id, analyticCardType=$analyticCardType," +
                " offerScreenType=$offerScreenType, skipText=$skipText, " +
                "skipColor=$skipColor, pointColor=$pointColor, screenBgColor=$screenBgColor, " +
                "banner=$banner, logo=$logo, titlesParagraph=$titlesParagraph, simpleButton=$simpleButton)"
    }
}
