/*
 * Carries the state a drawer needs to show one eye pair while it is being added: the view matrix,
 * the pair, selection, an optional delete icon, the view size, a touch switch, radius limits and a
 * color. Parceling is written by hand, so writeToParcel and the CREATOR must handle the same
 * fields in the same order. equals and hashCode must also cover the same fields, so that equal
 * objects hash alike.
 */
package com.ixmebex.studio.impl.common.drawers

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import com.ixmebex.studio.impl.common.entity.MatrixData

import garteto.drawer.DrawerData

class AddEyeDrawerData(
    var viewData: MatrixData,
    val editorBgColor: Int,
    var pair: EyePairData,
    var selected: Boolean,
    val deleteBitmap: Bitmap?,
    var viewWidth: Int,
    var viewHeight: Int,
    var enableTouches: Boolean,
    val MIN_RADIUS: Float,
    val MAX_RADIUS: Float,
    val color: Int,
) : DrawerData,Parcelable {
    /**
     * Delegates to viewData through a property reference, so reading or assigning matrixData reads
     * or replaces viewData itself; eyePair does the same for pair.
     */
    var matrixData: MatrixData by ::viewData
    var eyePair: EyePairData by ::pair
    /**
     * Kept out of equals, hashCode, toString and the parcel, so two objects that differ only here
     * are equal, and a parcel round trip brings it back as false.
     */
    var addModeEnabled = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddEyeDrawerData) return false

        if (viewData != other.viewData) return false
        if (editorBgColor != other.editorBgColor) return false
        if (pair != other.pair) return false
        if (selected != other.selected) return false
        if (deleteBitmap != other.deleteBitmap) return false
        if (viewWidth != other.viewWidth) return false
        if (viewHeight != other.viewHeight) return false
        if (enableTouches != other.enableTouches) return false
        if (MIN_RADIUS.compareTo(other.MIN_RADIUS) != 0) return false
        if (MAX_RADIUS.compareTo(other.MAX_RADIUS) != 0) return false
        if (color != other.color) return false

        return true
    }

    /**
     * Folds in the same eleven fields as equals, each as result = 31 * result + field. Since most
     * of them are vars, changing one after the object is stored in a hash-based collection changes
     * its hash.
     */
    override fun hashCode(): Int {
        var result = viewData.hashCode()
        result = 31 * result + editorBgColor
        result = 31 * result + pair.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + (deleteBitmap?.hashCode() ?: 0)
        result = 31 * result + viewWidth
        result = 31 * result + viewHeight
        result = 31 * result + enableTouches.hashCode()
        result = 31 * result + MIN_RADIUS.hashCode()
        result = 31 * result + MAX_RADIUS.hashCode()
        result = 31 * result + color
        return result
    }

    override fun toString(): String {
        return "AddEyeDrawerData(viewData=$viewData, editorBgColor=$editorBgColor, pair=$pair, selected=$selected, " +
            "deleteBitmap=$deleteBitmap, viewWidth=$viewWidth, viewHeight=$viewHeight, enableTouches=$enableTouches, " +
            "MIN_RADIUS=$MIN_RADIUS, MAX_RADIUS=$MAX_RADIUS, color=$color)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0, and writeParcelable also writes a null deleteBitmap, which the
     * matching readParcelable returns as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        viewData.writeToParcel(dest, flags)
        dest.writeInt(editorBgColor)
        pair.writeToParcel(dest, flags)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeParcelable(deleteBitmap, flags)
        dest.writeInt(viewWidth)
        dest.writeInt(viewHeight)
        dest.writeInt(if (enableTouches) 1 else 0)
        dest.writeFloat(MIN_RADIUS)
        dest.writeFloat(MAX_RADIUS)
        dest.writeInt(color)
    }


    companion object CREATOR : Parcelable.Creator<AddEyeDrawerData> {
        override fun createFromParcel(parcel: Parcel): AddEyeDrawerData {
            // Kotlin evaluates these arguments left to right, so each read takes the next value in
            // the order writeToParcel wrote it; reordering either side shifts every later field.
            return AddEyeDrawerData(
                MatrixData.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                EyePairData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readParcelable(AddEyeDrawerData::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AddEyeDrawerData?> {
            return arrayOfNulls(size)
        }
    }
}
