/*
 * Holds the settings for a skip or close button and makes them Parcelable, so the button can
 * travel inside an Android Parcel. writeToParcel and createFromParcel must handle the same seven
 * values in the same order.
 */
package com.renlenex.subscription

import android.os.Parcel
import android.os.Parcelable

data class SkipButton(
    val type: CloseButtonType,
    val button: SubscriptionCloseButton?,
    val text: TextConfig?,
    val action: String?,
    val showFromPage: Int,
    val keepAfterShowing: Boolean,
    val backgroundColor: String?
) : Parcelable {

    /**
     * Shortcut for a plain button: DEFAULT type, no close button or background colour, shown from
     * page 0 and not kept after showing.
     */
    constructor(text: TextConfig?, action: String?) : this(
        CloseButtonType.DEFAULT,
        null,
        text,
        action,
        0,
        false,
        null
    )


    companion object CREATOR : Parcelable.Creator<SkipButton> {
        override fun createFromParcel(parcel: Parcel): SkipButton {
            // Reads the values back in exactly the order writeToParcel wrote them. The type name
            // must be non-null and name a CloseButtonType constant, or the !! or valueOf call
            // throws.
            return SkipButton(
                CloseButtonType.valueOf(parcel.readString()!!),
                parcel.readSerializable() as SubscriptionCloseButton?,
                parcel.readSerializable() as TextConfig?,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SkipButton?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeSerializable(button)
        dest.writeSerializable(text)
        dest.writeString(action)
        dest.writeInt(showFromPage)
        // The Boolean is written as 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if (keepAfterShowing) 1 else 0)
        dest.writeString(backgroundColor)
    }
}
