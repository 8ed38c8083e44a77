/*
 * Carries one in-app payment record across Android Parcel boundaries, with value equality over its
 * status, package id, token, order id and user id. writeToParcel and
 * PaymentInfoCreator.createFromParcel must agree on field order: status as its name, then three
 * strings, then the long user id.
 */
package com.renlenex.subscription.inapppay

import android.os.Parcel
import android.os.Parcelable

class PaymentInfo(
    val status: Status,
    val packageId: String,
    val token: String,
    val orderId: String,
    val userId: Long
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentInfo> = PaymentInfoCreator()
    }

    /**
     * Status is written by its name so the reader can rebuild it with Status.valueOf; any change
     * to this write order needs the same change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status.name)
        dest.writeString(packageId)
        dest.writeString(token)
        dest.writeString(orderId)
        dest.writeLong(userId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentInfo) return false
        if (status != other.status) return false
        if (packageId != other.packageId) return false
        if (token != other.token) return false
        if (orderId != other.orderId) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * Combines the same five fields that equals compares, so equal instances always produce equal
     * hash codes.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + packageId.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentInfo(status=$status, packageId=$packageId, token=$token, orderId=$orderId, userID=$userId)"
    }

    override fun describeContents(): Int {
        return 0
    }

}

class PaymentInfoCreator : Parcelable.Creator<PaymentInfo> {
    /**
     * Reads fields back in exactly the order writeToParcel wrote them; a null string from the
     * parcel makes the !! throw instead of building a partial object.
     */
    override fun createFromParcel(parcel: Parcel): PaymentInfo =
        PaymentInfo(
            Status.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong()
        )

    override fun newArray(size: Int): Array<PaymentInfo?> = arrayOfNulls(size)
}
