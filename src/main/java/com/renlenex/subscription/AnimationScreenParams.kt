/*
 * Moves two credit counts and two strings through an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same sequence, strings first and then
 * ints.
 */
package com.renlenex.subscription

import android.os.Parcel
import android.os.Parcelable

data class AnimationScreenParams(
    @JvmField val packageCreditsCount: Int,
    @JvmField val userCreditsCount: Int,
    @JvmField val touchPoint: String,
    @JvmField val source: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order is the parcel layout. createFromParcel reads in the same sequence, so
        // reordering either side silently swaps values between fields.
        parcel.writeString(touchPoint)
        parcel.writeString(source)
        parcel.writeInt(packageCreditsCount)
        parcel.writeInt(userCreditsCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Hashed and printed with the strings first, in the parcel's order.
    override fun hashCode(): Int {
        return ((touchPoint.hashCode() * 31 + source.hashCode()) * 31 + packageCreditsCount) * 31 + userCreditsCount
    }

    override fun toString(): String {
        return "AnimationScreenParams(touchPoint=$touchPoint, source=$source, packageCreditsCount=$packageCreditsCount, userCreditsCount=$userCreditsCount)"
    }

    companion object CREATOR : Parcelable.Creator<AnimationScreenParams> {
        override fun createFromParcel(parcel: Parcel): AnimationScreenParams {
            val touchPoint = parcel.readString()
            val source = parcel.readString()
            val packageCreditsCount = parcel.readInt()
            val userCreditsCount = parcel.readInt()
            // readString returns a nullable value, and !! throws if a null comes back;
            // writeToParcel never writes one because both strings are non-null properties. The
            // arguments go back in declaration order here, which differs from the read order.
            return AnimationScreenParams(packageCreditsCount, userCreditsCount, touchPoint!!, source!!)
        }

        override fun newArray(size: Int): Array<AnimationScreenParams?> {
            return arrayOfNulls(size)
        }
    }

}
