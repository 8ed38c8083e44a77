/*
 * Describes a button's text, background colour, style, actions and icon, and makes it transferable
 * through an Android Parcel as well as through Java serialization. writeToParcel writes the seven
 * fields in constructor order and ButtonCreator reads them back in that same order, so the two
 * must always change together.
 */
package com.renlenex.subscription

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SimpleButton(
    val content: Paragraph,
    val hadContent: Paragraph? = null,
    val backgroundColor: String,
    val style: ButtonStyle = ButtonStyle.FILL,
    val action: String?,
    val actionGoldUser: String? = null,
    val iconUri: String? = null
) : Parcelable, Serializable {
    companion object {

        private const val serialVersionUID = 1L

        @JvmField
        val CREATOR: Parcelable.Creator<SimpleButton> = ButtonCreator()

        fun createSample() = SimpleButton(
            content = Paragraph(
                TextConfig("", ""),
                TextConfig("", "")
            ),
            hadContent = Paragraph(
                TextConfig("", ""),
                TextConfig("", "")
            ),
            backgroundColor = "",
            action = ""
        )
    }

    class ButtonCreator : Parcelable.Creator<SimpleButton> {
        /**
         * The cast and non-null assertions make reading throw if content, backgroundColor or style
         * was written as null, while the last three strings may come back null.
         */
        override fun createFromParcel(parcel: Parcel): SimpleButton = SimpleButton(
            parcel.readSerializable() as Paragraph,
            parcel.readSerializable() as Paragraph?,
            parcel.readString()!!,
            ButtonStyle.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<SimpleButton?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(content)
        dest.writeSerializable(hadContent)
        dest.writeString(backgroundColor)
        // Stored as its enum name, so ButtonStyle.valueOf in createFromParcel accepts only names
        // of existing constants.
        dest.writeString(style.name)
        dest.writeString(action)
        dest.writeString(actionGoldUser)
        dest.writeString(iconUri)
    }
}
