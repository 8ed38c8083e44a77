package com.renlenex.studio.editor.tools.addobjects.items

/** A speech-bubble item with its text. */
class CalloutItem(var text: String) : Item(), android.os.Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = dest.writeString(text)

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<CalloutItem> {
            override fun createFromParcel(source: android.os.Parcel) = CalloutItem(source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<CalloutItem>(size)
        }
    }
}
