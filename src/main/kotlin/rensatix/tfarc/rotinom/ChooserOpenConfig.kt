package rensatix.tfarc.rotinom

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import rensatix.tfarc.rotinom.collections.CollectionTabType
import rensatix.tfarc.rotinom.media.MediaChooserMode
import java.io.Serializable

/** How the media part of a chooser opens: what it does with a pick, what it shows, and what goes back with the result. */
data class ChooserMediaConfig(
    val mode: MediaChooserMode = MediaChooserMode.MEDIA_RESULT,
    val contentType: MediaContentType = MediaContentType.IMAGE,
    val hideCollectionHeader: Boolean = false,
    val sourceId: String = "",
    val stickerItem: StickerItemLoaded? = null,
    val extras: HashMap<String, String>? = null
) : Serializable {
    /** Extras for the screen that the result opens; parcelled beside the config. */
    @Transient
    var bundle: Bundle? = null
}

/** How a chooser opens. */
data class ChooserOpenConfig(
    val mode: ChooserMode = ChooserMode.MEDIA,
    val mediaConfig: ChooserMediaConfig = ChooserMediaConfig(),
    val tabType: CollectionTabType = CollectionTabType.MEDIA,
    val source: String = "",
    val isChallenge: Boolean = false,
    val isFullscreen: Boolean = false,
    val bottomSheet: Boolean = false,
    val isTimelineChooser: Boolean = false,
    val applyActivityDefaults: Boolean = false
) : Parcelable, Serializable {
    override fun describeContents() = 0

    /**
     * The bundle is transient and lost by serialization, so it is written after the config.
     * createFromParcel must read the two in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this)
        dest.writeBundle(mediaConfig.bundle)
    }

    companion object CREATOR : Parcelable.Creator<ChooserOpenConfig> {
        /**
         * Puts back the bundle that serialization drops; without this, mediaConfig.bundle comes
         * back null. The class loader lets the bundle's own parcelables load.
         */
        override fun createFromParcel(source: Parcel) = (source.readSerializable() as ChooserOpenConfig)
            .also { it.mediaConfig.bundle = source.readBundle(ChooserOpenConfig::class.java.classLoader) }

        override fun newArray(size: Int) = arrayOfNulls<ChooserOpenConfig>(size)
    }
}
