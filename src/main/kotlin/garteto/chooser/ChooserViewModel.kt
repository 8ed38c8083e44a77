/*
 * Holds a media chooser's state as LiveData: the collections and picked album from the base class,
 * and here the device's media, a loading flag, scan events and forwarded activity results.
 * loadMedia first sets the flag and a Processing list on the calling thread. It then queries the
 * media store in the IO context inside viewModelScope, publishes Loaded or Error, and clears the
 * flag. The open config falls back to the defaults when none was set, and its content type picks
 * whether images or videos are queried.
 */
package garteto.chooser

import android.content.ContentResolver
import android.content.Intent
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renlenex.coroutine.withIoContext
import garteto.choosercore.ChooserBaseViewModel2
import garteto.choosercore.ChooserDefaults
import garteto.events.ScanEvent
import garteto.payment.PaymentHandler
import kotlinx.coroutines.launch
import rensatix.tfarc.rotinom.ChooserOpenConfig
import rensatix.tfarc.rotinom.ChooserResultModel
import rensatix.tfarc.rotinom.CollectionList
import rensatix.tfarc.rotinom.MediaContentType
import rensatix.tfarc.rotinom.MediaItemLoaded
import rensatix.tfarc.rotinom.MediaList
import rensatix.tfarc.rotinom.MediaType
import rensatix.tfarc.rotinom.media.AlbumModel

/** The album that a chooser shows ([data] null for all media). */
data class AlbumSelection(val data: AlbumModel?)

/** A chooser's collections and the album picked among them. */
open class ChooserBaseViewModel : ChooserBaseViewModel2() {
    val collectionsLiveData: LiveData<CollectionList> = MutableLiveData()
    /**
     * Starts as all media (a null album), so observers get a value before any album is picked.
     */
    val selectedAlbum: LiveData<AlbumSelection> = MutableLiveData(AlbumSelection(null))
}

/** A media chooser: the device's media, the loading mark, the result waiting for a payment, and the replay scans. */
class ChooserViewModel(val paymentHandler: PaymentHandler) : ChooserBaseViewModel() {
    private val loading = MutableLiveData(false)
    val progress: LiveData<Boolean> = loading
    val media: LiveData<MediaList> = MutableLiveData()
    val scanEvents: LiveData<ScanEvent<String>> = MutableLiveData()
    val activityResults = MutableLiveData<Triple<Int, Int, Intent?>>()
    var pendingResult: ChooserResultModel<out MediaItemLoaded>? = null

    /**
     * Read anew on each access, so a config set after construction is picked up.
     */
    val openConfig: ChooserOpenConfig get() = chooserOpenConfig ?: ChooserDefaults.defaultConfig()
    val sourceId: String get() = openConfig.mediaConfig.sourceId

    /** The device's images (or videos), the newest first, from the media store. */
    fun loadMedia(contentResolver: ContentResolver) {
        val video = openConfig.mediaConfig.contentType == MediaContentType.VIDEO
        val uri = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // media is exposed read-only, so it is cast back here to be set.
        val list = media as MutableLiveData
        loading.value = true
        list.value = MediaList.Processing
        viewModelScope.launch {
            // Any exception from the query becomes MediaList.Error, so the list does not stay at
            // Processing.
            list.value = runCatching {
                withIoContext {
                    val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA)
                    // Sorted by DATE_ADDED descending so the newest come first. A null cursor
                    // gives an empty list, which is still published as Loaded.
                    contentResolver.query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { cursor ->
                        generateSequence { if (cursor.moveToNext()) cursor else null }.map {
                            // Indices 0, 1 and 2 follow the order of columns: id, display name,
                            // path.
                            MediaItemLoaded(it.getString(0), it.getString(1), if (video) MediaType.VIDEO else MediaType.IMAGE, it.getString(2))
                        }.toList()
                    }.orEmpty()
                }
            }.fold({ MediaList.Loaded(it) }, { MediaList.Error(it) })
            // Cleared only after the result is set, whether the load succeeded or failed.
            loading.value = false
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activityResults.value = Triple(requestCode, resultCode, data)
    }
}
