/*
 * Holds one page of a mobile-activation warm-up flow as a Parcelable value. Equality and hashing
 * cover all eight fields. Parceling writes each field in a fixed order: nullable parcelable fields
 * get a 0/1 presence int before their contents, and TextConfig fields go through Java
 * serialization. The private Parcel constructor reads the fields back in that same order, so
 * writer and reader must change together.
 */
package com.renlenex.subscription.warmup

import android.os.Parcel
import android.os.Parcelable
import com.renlenex.subscription.SimpleButton
import com.renlenex.subscription.SubscriptionSimpleBanner
import com.renlenex.subscription.TextConfig

/**
 * Only id is non-null. Every other field may be null, and the repository builds a trailing page
 * where every field except id and offerType is null.
 */
class MobileActivationWarmUpPageEntity(
    val id: String,
    val offerType: String?,
    val banner: SubscriptionSimpleBanner?,
    val title: TextConfig?,
    val description: TextConfig?,
    val skipButton: SimpleButton?,
    val button: SimpleButton?,
    val textButton: TextConfig?,
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A presence int of 0 gives
     * null and reads nothing further, while any other value reads the nested object through its
     * CREATOR. id uses !!, so a null string in the parcel throws here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { SubscriptionSimpleBanner.CREATOR.createFromParcel(parcel) },
        parcel.readSerializable() as TextConfig?,
        parcel.readSerializable() as TextConfig?,
        parcel.readInt().takeIf { it != 0 }?.let { SimpleButton.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { SimpleButton.CREATOR.createFromParcel(parcel) },
        parcel.readSerializable() as TextConfig?,
    )

    /**
     * 0 means the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every field with ==, so nested banners, text configs and buttons are compared by
     * their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileActivationWarmUpPageEntity) return false
        val item = other
        if (id != item.id) return false
        if (offerType != item.offerType) return false
        if (banner != item.banner) return false
        if (title != item.title) return false
        if (description != item.description) return false
        if (skipButton != item.skipButton) return false
        if (button != item.button) return false
        if (textButton != item.textButton) return false
        return true
    }

    /**
     * Follows the same fields as equals, with a null field adding 0. For example, if every
     * nullable field is null the result is id.hashCode() times 31 seven times, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (offerType?.hashCode() ?: 0)
        result = 31 * result + (banner?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (skipButton?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        result = 31 * result + (textButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MobileActivationWarmUpPageEntity(" +
                "id=$id, " +
                "offerType=$offerType, " +
                "banner=$banner, " +
                "title=$title, " +
                "description=$description, " +
                "skipButton=$skipButton, " +
                "button=$button, " +
                "textButton=$textButton" +
                ")"
    }

    /**
     * Order is id, offerType, banner marker, title, description, skipButton marker, button marker,
     * textButton. Any reordering misaligns the constructor's reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(offerType)
        if (banner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            banner.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(title)
        parcel.writeSerializable(description)
        if (skipButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            skipButton.writeToParcel(parcel, flags)
        }
        if (button == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            button.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(textButton)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileActivationWarmUpPageEntity> =
            object : Parcelable.Creator<MobileActivationWarmUpPageEntity> {
                override fun createFromParcel(parcel: Parcel): MobileActivationWarmUpPageEntity {
                    return MobileActivationWarmUpPageEntity(parcel)
                }

                override fun newArray(size: Int): Array<MobileActivationWarmUpPageEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
