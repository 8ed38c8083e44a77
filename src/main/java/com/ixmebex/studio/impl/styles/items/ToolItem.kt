/*
 * Defines a closed set of tool selections, each of which crosses an Android Parcel through its own
 * CREATOR. No subtype writes a tag naming its kind, so a reader must already know which subtype's
 * CREATOR to call. Nullable integers use one framing throughout: a 0 marker for null, or a 1
 * marker followed by the value. The list-bearing subtypes write a count and then each element
 * inline via FaceToolHolderItem or MakeupLookCategoryParam, whose creators are called in turn when
 * reading. NoneToolItem carries no data and is rebuilt from a parcel as one shared instance.
 */
package com.ixmebex.studio.impl.styles.items

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * Being sealed, ToolItem lets a when over it be exhaustive across the nested kinds below.
 */
sealed class ToolItem : Parcelable {

    class NoneToolItem : ToolItem() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one placeholder int, which createFromParcel reads and discards, so later
            // reads from the same parcel start after it.
            dest.writeInt(1)
        }

        /**
         * Any NoneToolItem equals any other, which matches the constant hashCode below, so
         * separately constructed instances act as the same key in sets and maps.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NoneToolItem) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return -1697593788
        }

        override fun toString(): String {
            return "NoneToolItem"
        }

        class NoneToolItemCreator : Parcelable.Creator<NoneToolItem?> {
            override fun createFromParcel(parcel: Parcel): NoneToolItem {
                parcel.readInt()
                // The parcel content is ignored and the shared companion instance is returned, so
                // unparcelling never creates a new NoneToolItem.
                return instance
            }

            override fun newArray(size: Int): Array<NoneToolItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val instance: NoneToolItem = NoneToolItem()

            @JvmField
            val CREATOR = NoneToolItemCreator()
        }
    }

    /**
     * Parcel order is effectValue and then type, which is the same as the constructor order.
     */
    data class OnlineToolItem(val effectValue: Int?, val type: String?) : ToolItem() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (effectValue == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(effectValue)
            }
            dest.writeString(type)
        }

        class OnlineToolItemCreator : Parcelable.Creator<OnlineToolItem?> {
            override fun createFromParcel(parcel: Parcel): OnlineToolItem {
                // When null was written as [0], only one int is consumed before type is read.
                val effectValue = if (parcel.readInt() == 0) null else parcel.readInt()
                val type = parcel.readString()
                return OnlineToolItem(effectValue, type)
            }

            override fun newArray(size: Int): Array<OnlineToolItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR = OnlineToolItemCreator()
        }
    }

    /**
     * The parcel layout matches OnlineToolItem's (marker, optional value, string), so the bytes
     * alone cannot tell the two apart; only the creator chosen decides which one is built.
     */
    data class SmoothToolItem(val effectValue: Int?, val effectName: String?) : ToolItem() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (effectValue == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(effectValue)
            }
            dest.writeString(effectName)
        }

        class SmoothToolItemCreator : Parcelable.Creator<SmoothToolItem?> {
            override fun createFromParcel(parcel: Parcel): SmoothToolItem {
                val effectValue = if (parcel.readInt() == 0) null else parcel.readInt()
                val effectName = parcel.readString()
                return SmoothToolItem(effectValue, effectName)
            }

            override fun newArray(size: Int): Array<SmoothToolItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR = SmoothToolItemCreator()
        }
    }

    /**
     * The constructor order is effectName, effectValue, effectId, but the parcel and the
     * hand-written toString and hashCode all put effectValue first.
     */
    data class EffectToolItem(
        val effectName: String?,
        val effectValue: Int?,
        val effectId: String?,
    ) : ToolItem() {
        override fun describeContents(): Int {
            return 0
        }

        // Field order here differs from the constructor parameter order
        override fun hashCode(): Int {
            var result = effectValue?.hashCode() ?: 0
            result = result * 31 + (effectName?.hashCode() ?: 0)
            return result * 31 + (effectId?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "EffectToolItem(effectValue=$effectValue, effectName=$effectName, effectId=$effectId)"
        }

        /**
         * The layout is marker, optional value, effectName, effectId; for example ("a", null, "b")
         * writes [0, "a", "b"].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (effectValue == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(effectValue)
            }
            dest.writeString(effectName)
            dest.writeString(effectId)
        }

        class EffectToolItemCreator : Parcelable.Creator<EffectToolItem?> {
            override fun createFromParcel(parcel: Parcel): EffectToolItem {
                val effectValue = if (parcel.readInt() == 0) null else parcel.readInt()
                val effectName = parcel.readString()
                val effectId = parcel.readString()
                // Values are read in parcel order and reordered into constructor order here, so
                // this call and writeToParcel must change together.
                return EffectToolItem(effectName, effectValue, effectId)
            }

            override fun newArray(size: Int): Array<EffectToolItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR = EffectToolItemCreator()
        }
    }

    /**
     * Produces three levels of nesting in the parcel: FaceToolItem, then FaceToolHolderItem, then
     * FaceSubToolHolderItem.
     */
    data class FaceToolItem(val faces: ArrayList<FaceToolHolderItem?>?) : ToolItem() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (faces == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // After the marker and count, each holder writes its own marker, count and
                // entries; one holder with two sub-items gives [1, 1, 1, 2, …] before the sub-item
                // data.
                dest.writeInt((faces.size))
                for (item in faces) {
                    // No per-element null marker is written, so a null holder makes !! throw here.
                    item!!.writeToParcel(dest, flags)
                }
            }
        }

        class FaceToolItemCreator : Parcelable.Creator<FaceToolItem?> {
            override fun createFromParcel(parcel: Parcel): FaceToolItem {
                val faces: ArrayList<FaceToolHolderItem?>?
                faces = if (parcel.readInt() == 0) {
                    null
                } else {
                    val list = parcel.readInt()
                    val arrayList: ArrayList<FaceToolHolderItem?> = ArrayList<FaceToolHolderItem?>(list)
                    var i = 0
                    while (i != list) {
                        // FaceToolHolderItem.CREATOR in turn reads that holder's sub-items, so the
                        // nested readers consume exactly what the nested writers produced.
                        arrayList.add(FaceToolHolderItem.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    arrayList
                }
                return FaceToolItem(faces)
            }

            override fun newArray(size: Int): Array<FaceToolItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR = FaceToolItemCreator()
        }
    }

    /**
     * Unlike the other list holders, categories is non-null and has no presence marker, so the
     * parcel starts directly with the count.
     */
    data class MakeToolItem(val categories: ArrayList<MakeupLookCategoryParam?>) : ToolItem() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(categories.size)
            // Each element is cast to MakeupLookCategoryParam before it is written, so a null
            // element fails at the cast.
            val iterator: Iterator<*> = categories.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as MakeupLookCategoryParam).writeToParcel(dest, flags)
            }
        }

        class MakeToolItemCreator : Parcelable.Creator<MakeToolItem?> {
            override fun createFromParcel(parcel: Parcel): MakeToolItem {
                val list = parcel.readInt()
                // The list is built untyped and cast once at the end. Every element in it comes
                // from MakeupLookCategoryParam.CREATOR, and a count of 0 yields an empty list.
                val categories: ArrayList<Any?> = ArrayList<Any?>(list)
                var i = 0
                while (i != list) {
                    categories.add(MakeupLookCategoryParam.CREATOR.createFromParcel(parcel))
                    i++
                }
                return MakeToolItem(
                    categories as ArrayList<MakeupLookCategoryParam?>
                )
            }

            override fun newArray(size: Int): Array<MakeToolItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR = MakeToolItemCreator()
        }
    }

}
