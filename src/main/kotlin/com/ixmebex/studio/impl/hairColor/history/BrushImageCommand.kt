package com.ixmebex.studio.impl.hairColor.history

import android.graphics.Bitmap
import android.os.Parcelable
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.ixmebex.studio.impl.setup.useCase.DataCacheProvider
import com.ixmebex.studio.impl.setup.useCase.FileInfoHolder
import garteto.brush.BrushParams
import garteto.cache.BitmapHolder
import garteto.history.HistoryCommand
import garteto.history.StatefulSource
import garteto.state.ImageState

/** A brush step of a tool's history: its image, cached under [infoHolder], and how it was drawn. */
class BrushImageCommand(
    private val dataCacheProvider: DataCacheProvider,
    private val infoHolder: FileInfoHolder,
    val params: BrushParams
) : HistoryCommand<ImageState>(ImageState(null, infoHolder.childId)), StatefulSource<ImageState> {

    /** The step's image as cached; its bitmap is null when the cache has none. */
    suspend fun loadBitmap(): ImageState = getState()

    /** Read through the data store, so a step still being written is read as it is written. */
    override suspend fun getState(): ImageState =
        ImageState(dataCacheProvider.load<Bitmap>(infoHolder, false), infoHolder.childId)

    /**
     * A null state saves this step's own image. If there is no bitmap either way, nothing is
     * written and false is returned.
     */
    override suspend fun setState(state: ImageState?): Boolean {
        val bitmap = (state ?: this.state).bitmap ?: return false
        dataCacheProvider.save(BitmapHolder(bitmap), infoHolder)
        // The held bitmap is set only after the save call, so it always matches what was handed to
        // the cache.
        this.state.bitmap = bitmap
        return true
    }

    /** Points this step at the cached image of [saved]. */
    fun restore(saved: TabSaveState) {
        // Only the cache key changes. getState then reads the saved step's file, while params stay
        // this step's own.
        infoHolder.directoryId = saved.infoHolder.directoryId
        infoHolder.childId = saved.infoHolder.childId
    }

    /**
     * The mode is written as a fixed word. The when has no else, so a new ToolMode will not
     * compile until it gets a word here.
     */
    override fun serialize(): Parcelable = TabSaveState(
        infoHolder, params.isDefault,
        when (params.mode) {
            ToolMode.ERASER -> "erase"
            ToolMode.BRUSH -> "brush"
            ToolMode.AUTO -> "auto"
        }
    )
}
