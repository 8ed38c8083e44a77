/*
 * Keeps one history image in a cache entry addressed by a FileInfoHolder. getState reads that
 * entry and setState writes it. copyInfo points the command at another entry, and serialize
 * returns the holder object itself.
 */
package com.ixmebex.studio.impl.hairColor.history

import android.graphics.Bitmap
import android.os.Parcelable
import com.ixmebex.studio.impl.setup.useCase.DataCacheProvider
import com.ixmebex.studio.impl.setup.useCase.FileInfoHolder
import garteto.cache.BitmapHolder
import garteto.history.HistoryCommand
import garteto.history.StatefulSource
import garteto.state.ImageState

class ImageCommand(
    private val dataCacheProvider: DataCacheProvider,
    private val infoHolder: FileInfoHolder,
    imageState: ImageState
) : HistoryCommand<ImageState>(imageState), StatefulSource<ImageState> {

    /**
     * Pairs the cached bitmap with the holder's current childId, so after copyInfo this reads the
     * newly addressed entry.
     */
    override suspend fun getState(): ImageState {
        val bitmap = dataCacheProvider.load<Bitmap>(infoHolder, true)
        return ImageState(bitmap, infoHolder.childId)
    }

    override suspend fun setState(imageState: ImageState?): Boolean {
        // Falls back to the current state when no state is given
        val state = imageState ?: this.state
        val bitmap = state.bitmap ?: return false  // Early return if bitmap is null
        dataCacheProvider.save(BitmapHolder(bitmap), infoHolder)
        // Only the bitmap is copied into the stored state. When no state was passed, this assigns
        // the same value back.
        this.state.bitmap = state.bitmap
        return true
    }

    fun copyInfo(parcelable: FileInfoHolder) {
        infoHolder.directoryId = parcelable.directoryId
        infoHolder.childId = parcelable.childId
    }

    override fun serialize(): Parcelable {
        return infoHolder
    }

}
