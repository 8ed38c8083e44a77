/*
 * Carries the state for drawing all eye pairs in a view: the view matrix, background color, the
 * list of pairs, the selected pair if any, a touch switch and radius limits. Parceling is written
 * by hand, and createFromParcel reads fields in exactly the order writeToParcel writes them.
 * addModeEnabled stays outside equals, hashCode and the parcel, so it comes back as false after a
 * round trip.
 */
package com.ixmebex.studio.impl.common.drawers

import android.os.Parcel
import android.os.Parcelable

import com.ixmebex.studio.impl.common.entity.MatrixData

import garteto.drawer.DrawerData

class EyeDrawerData(
    var viewData: MatrixData,
    val editorBgColor : Int,
    val pairs: ArrayList<EyePairData>,
    var selectedPairData: EyePairData?,
    var enableTouches: Boolean,
    val MIN_RADIUS: Float,
    val MAX_RADIUS: Float,
) : DrawerData, Parcelable {
    /**
     * Returns the pairs list itself, not a copy, so changes made through eyePairs show up in
     * pairs.
     */
    val eyePairs: ArrayList<EyePairData> get() = pairs
    var matrixData: MatrixData by ::viewData
    var addModeEnabled = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EyeDrawerData) return false

        if (viewData != other.viewData) return false
        if (editorBgColor != other.editorBgColor) return false
        // ArrayList equality compares pairs element by element in order, using EyePairData's
        // data-class equals, which includes pairId and the drag and resize flags.
        if (pairs != other.pairs) return false
        if (selectedPairData != other.selectedPairData) return false
        if (enableTouches != other.enableTouches) return false
        if (MIN_RADIUS.compareTo(other.MIN_RADIUS) != 0) return false
        return MAX_RADIUS.compareTo(other.MAX_RADIUS) == 0
    }

    override fun hashCode(): Int {
        var result = viewData.hashCode()
        result = 31 * result + editorBgColor
        result = 31 * result + pairs.hashCode()
        result = 31 * result + (selectedPairData?.hashCode() ?: 0)
        result = 31 * result + enableTouches.hashCode()
        result = 31 * result + MIN_RADIUS.hashCode()
        result = 31 * result + MAX_RADIUS.hashCode()
        return result
    }

    override fun toString(): String {
        return "EyeDrawerData(viewData=$viewData, editorBgColor=$editorBgColor, pairs=$pairs, " +
            "selectedPairData=$selectedPairData, enableTouches=$enableTouches, MIN_RADIUS=$MIN_RADIUS, " +
            "MAX_RADIUS=$MAX_RADIUS)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        viewData.writeToParcel(dest, flags)
        dest.writeInt(editorBgColor)
        // Pairs are written as a count followed by each pair.
        dest.writeInt(pairs.size)
        for (pair in pairs) {
            pair.writeToParcel(dest, flags)
        }
        // The selected pair is written as a full copy after the list, behind a 1/0 presence flag,
        // so after a round trip it equals its match in pairs by value but is a separate object.
        // Example: two pairs with one selected are written as count 2, pair, pair, flag 1,
        // selected pair.
        val selected = selectedPairData
        if (selected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selected.writeToParcel(dest, flags)
        }
        dest.writeInt(if (enableTouches) 1 else 0)
        dest.writeFloat(MIN_RADIUS)
        dest.writeFloat(MAX_RADIUS)
    }

    companion object CREATOR : Parcelable.Creator<EyeDrawerData> {
        override fun createFromParcel(parcel: Parcel): EyeDrawerData {
            val viewData = MatrixData.CREATOR.createFromParcel(parcel)
            val editorBgColor = parcel.readInt()
            // The count sets the list capacity and the loop length; a count of 0 yields an empty
            // list.
            val size = parcel.readInt()
            val pairs = ArrayList<EyePairData>(size)
            repeat(size) {
                pairs.add(EyePairData.CREATOR.createFromParcel(parcel))
            }
            return EyeDrawerData(
                viewData,
                editorBgColor,
                pairs,
                if (parcel.readInt() == 0) null else EyePairData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<EyeDrawerData?> {
            return arrayOfNulls(size)
        }
    }
}
