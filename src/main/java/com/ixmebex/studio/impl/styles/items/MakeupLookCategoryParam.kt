/*
 * Holds five optional values that describe one makeup category and moves them through a Parcel.
 * The parcel layout is category, effectName, json, fade, color, not the constructor order.
 * createFromParcel reads in that layout and then passes the values to the constructor in its own
 * order. hashCode and toString are written by hand over the same five fields that the generated
 * equals compares.
 */
package com.ixmebex.studio.impl.styles.items

import android.os.Parcel
import android.os.Parcelable

data class MakeupLookCategoryParam(
    val category: String?,
    val fade: Int?,
    val effectName: String?,
    val json: String?,
    val color: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Field order here differs from the constructor parameter order
    override fun hashCode(): Int {
        // Each of the five fields also takes part in equals, so this hash stays consistent with
        // equality even though it combines them in another sequence; a null field contributes 0.
        var result = category?.hashCode() ?: 0
        result = result * 31 + (effectName?.hashCode() ?: 0)
        result = result * 31 + (json?.hashCode() ?: 0)
        result = result * 31 + (fade?.hashCode() ?: 0)
        return result * 31 + (color?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "MakeupLookCategoryParam(category=$category, effectName=$effectName, json=$json, fade=$fade, color=$color)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        dest.writeString(effectName)
        dest.writeString(json)
        // fade is the only non-string field, so it alone needs the 0/1 presence marker, while the
        // nullable strings go through writeString and readString directly.
        if (fade == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fade)
        }
        dest.writeString(color)
    }

    class MakeupLookCategoryParamCreator : Parcelable.Creator<MakeupLookCategoryParam?> {
        override fun createFromParcel(parcel: Parcel): MakeupLookCategoryParam {
            val category = parcel.readString()
            val effectName = parcel.readString()
            val json = parcel.readString()
            val fade = if (parcel.readInt() == 0) null else parcel.readInt()
            val color = parcel.readString()
            // Values arrive in parcel order and are rearranged here into constructor order: fade,
            // read fourth, is the second argument, so this call and writeToParcel must change
            // together.
            return MakeupLookCategoryParam(category, fade, effectName, json, color)
        }

        override fun newArray(size: Int): Array<MakeupLookCategoryParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = MakeupLookCategoryParamCreator()
    }

}
