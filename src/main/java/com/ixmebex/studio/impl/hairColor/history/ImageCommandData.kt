/*
 * Moves an optional FileInfoHolder and a ToolMode through a Parcel by writing a presence flag,
 * then the holder if present, then the enum name.
 */
package com.ixmebex.studio.impl.hairColor.history

import android.os.Parcel
import android.os.Parcelable
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.ixmebex.studio.impl.setup.useCase.FileInfoHolder

data class ImageCommandData(
    var infoHolder: FileInfoHolder?,
    var brushType: ToolMode
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes. A flag of 0 means nothing follows for the holder,
     * and a missing or unknown name makes the !! or valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else FileInfoHolder.CREATOR.createFromParcel(parcel),
        ToolMode.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (infoHolder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The safe call is needed because infoHolder is a var and cannot be smart-cast after
            // the null check.
            infoHolder?.writeToParcel(parcel, flags)
        }
        parcel.writeString(brushType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageCommandData> =
            object : Parcelable.Creator<ImageCommandData> {
                override fun createFromParcel(parcel: Parcel): ImageCommandData {
                    return ImageCommandData(parcel)
                }

                override fun newArray(size: Int): Array<ImageCommandData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
