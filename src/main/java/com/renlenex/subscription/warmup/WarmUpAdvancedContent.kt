/*
 * Describes one advanced warm-up page as a Parcelable WarmUpPage: its position, its page entity,
 * an offer type and the total page count. createFragment turns it into a screen, either a
 * dedicated fragment for known offer types or a WarmUpAdvancedContentFragment fed through an
 * arguments bundle. Parcel writes and reads follow the same four-field order.
 */
package com.renlenex.subscription.warmup

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.renlenex.subscription.WarmUpAdvancedPageEntity
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.transformable.SubscriptionOfferPerfectFragment
import com.renlenex.subscription.transformable.SubscriptionOfferScreenVoggleFragment
import com.renlenex.subscription.transformable.TransformableOfferScreenFragment

class WarmUpAdvancedContent(
    private val pageIndex: Int,
    private val warmUpAdvancedPageEntity: WarmUpAdvancedPageEntity,
    private val offerType: String,
    private val pagesSize: Int,
) : WarmUpPage, Parcelable {

    /**
     * Reads the fields in writeToParcel's order: int, parcelable, string, int. The entity is
     * loaded with this class's class loader, and a null entity or offerType throws through !!.
     */
    private constructor(parcel: Parcel) : this(
        pageIndex = parcel.readInt(),
        warmUpAdvancedPageEntity =
        parcel.readParcelable(WarmUpAdvancedContent::class.java.classLoader)!!,
        offerType = parcel.readString()!!,
        pagesSize = parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WarmUpAdvancedContent) return false

        if (pageIndex != other.pageIndex) return false
        if (warmUpAdvancedPageEntity != other.warmUpAdvancedPageEntity) return false
        if (offerType != other.offerType) return false
        if (pagesSize != other.pagesSize) return false

        return true
    }

    /**
     * pageIndex and pagesSize enter the hash as raw ints, alongside the hashes of the entity and
     * offerType.
     */
    override fun hashCode(): Int {
        var result = pageIndex
        result = 31 * result + warmUpAdvancedPageEntity.hashCode()
        result = 31 * result + offerType.hashCode()
        result = 31 * result + pagesSize
        return result
    }

    /**
     * The key depends only on the entity's id, so two contents holding the same entity share a key
     * even if pageIndex differs.
     */
    override fun key() = warmUpAdvancedPageEntity.id

    override fun toString(): String {
        return "WarmUpAdvancedContent(" +
                "pageIndex=$pageIndex, " +
                "warmUpAdvancedPageEntity=$warmUpAdvancedPageEntity, " +
                "offerType=$offerType, pagesSize=$pagesSize)"
    }

    /**
     * The field order here must match the private constructor's reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageIndex)
        parcel.writeParcelable(warmUpAdvancedPageEntity, flags)
        parcel.writeString(offerType)
        parcel.writeInt(pagesSize)
    }

    /**
     * offerType is matched by exact string. Only the fallback branch uses pagesSize and
     * monetizationSubSid, and every branch receives transformableScreenParams.
     */
    override fun createFragment(
        transformableScreenParams: TransformableScreenParams,
        monetizationSubSid: String,
    ): Fragment {
        // Known offer types open their own screens; any other type shows the warm-up page
        return when (offerType) {
            "transformable" ->
                TransformableOfferScreenFragment.newInstance(transformableScreenParams)

            "offer_perfect" ->
                SubscriptionOfferPerfectFragment.newInstance(transformableScreenParams)

            "offer_voggle" ->
                SubscriptionOfferScreenVoggleFragment.newInstance(transformableScreenParams)

            else ->
                WarmUpAdvancedContentFragment().apply {
                    // The receiving fragment must read these exact keys. pageIndex and offerType
                    // are not placed in the bundle.
                    arguments = bundleOf(
                        "extra.subscription.transformable.params" to transformableScreenParams,
                        "warm_up_advanced_page_entity_key" to warmUpAdvancedPageEntity,
                        "warm_up_pages_size" to pagesSize,
                        "warm_up_pages_sub_sid" to monetizationSubSid
                    )
                }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WarmUpAdvancedContent> =
            object : Parcelable.Creator<WarmUpAdvancedContent> {
                override fun createFromParcel(parcel: Parcel): WarmUpAdvancedContent {
                    return WarmUpAdvancedContent(parcel)
                }

                override fun newArray(size: Int): Array<WarmUpAdvancedContent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
