package rensatix.tfarc.rotinom

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import rensatix.tfarc.rotinom.media.AlbumModel
import java.io.Serializable

/** Where a pick came from, for analytics. */
data class AnalyticsInfo(val source: String = "", val origin: String = "", val sourceSid: String = "") : Serializable

/** A photo or video just taken with the camera. */
data class CameraResult(val mediaItem: MediaItemLoaded) : Serializable

/** A chooser's result: the picked item and what goes with it to the screen that receives it. */
class ChooserResultModel<T : MediaItemLoaded>(
    val item: T,
    val analyticsInfo: AnalyticsInfo = AnalyticsInfo(),
    val cameraResult: CameraResult? = null
) : Parcelable, Serializable {
    /**
     * These are set after construction and are serialized with the item and analytics.
     */
    var sourceId: String = ""
    var stickerItem: StickerItemLoaded? = null
    var extras: HashMap<String, String>? = null
    var album: AlbumModel? = null

    /** Parcelled beside the rest. */
    @Transient
    var extraBundle: Bundle? = null

    override fun describeContents() = 0

    /**
     * The serialized body goes first, then the transient bundle; reading must follow this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this)
        dest.writeBundle(extraBundle)
    }

    companion object CREATOR : Parcelable.Creator<ChooserResultModel<*>> {
        /**
         * Restores extraBundle, which serialization drops. The class loader lets the bundle's own
         * parcelables load.
         */
        override fun createFromParcel(source: Parcel) = (source.readSerializable() as ChooserResultModel<*>)
            .also { it.extraBundle = source.readBundle(ChooserResultModel::class.java.classLoader) }

        override fun newArray(size: Int) = arrayOfNulls<ChooserResultModel<*>>(size)
    }
}
