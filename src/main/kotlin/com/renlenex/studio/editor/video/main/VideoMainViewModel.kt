package com.renlenex.studio.editor.video.main

import com.renlenex.studio.editor.tools.addobjects.core.SizedItem
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.media.transcoder.model.LayerKey
import com.renlenex.studio.editor.video.coordinatorNew.VideoGraphCoordinator
import com.renlenex.studio.editor.video.transcoder.preview.PreviewPlayer
import com.renlenex.studio.editor.video.view.timeline.main.TimelineMode
import com.renlenex.videomusic.MusicItem
import garteto.observable.Observable
import garteto.videoeditor.ModelRefreshListener
import java.util.concurrent.Executors

/** The preview's scale against the project's size. */
class DimensionsInfo(val scaleFactor: Float)

/** The video editor's session: the opened project's root layer and sources, the preview player, the chosen music and the editor's modes. */
class VideoMainViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * One player for the whole session, released in onCleared.
     */
    val previewPlayer = PreviewPlayer(ExoPlayer.Builder(app).build())

    @JvmField
    var musicItem: MusicItem? = null
    val selectedMusic: MusicItem? get() = musicItem

    /** The paywall's answer for a paid track: true once the user may use it. */
    val subscriptionResult = MutableLiveData<Boolean>()

    /** The items on the canvas, by the layer that each stands for. */
    val layerItems = LinkedHashMap<LayerKey, SizedItem>()

    /** Where the user left the editor's last screen from (for example "canvas"). */
    var navigationSource: String? = null

    val rootLayer = MutableLiveData<Layer>()

    /** The opened project's layer graph, its layers blended over a clear canvas of [CANVAS_WIDTH] x [CANVAS_HEIGHT]. */
    val graph = MutableLiveData<VideoGraphCoordinator>()
    /**
     * Maps a source id to its file path. It is only ever replaced whole, never changed in place,
     * so a map already read stays as it was.
     */
    var sourceStorage: Map<*, *> = emptyMap<Any, Any>()
        private set

    /** Told of each source added to the project, which the player then plays too. */
    val sourceChanges = Observable().apply { addObserver(ModelRefreshListener(this@VideoMainViewModel)) }

    /**
     * Set by open. Until then, saves do nothing.
     */
    private var repo: ProjectRepo? = null

    /** Saves the opened project (all of it, whatever [layer] is given) with [musicItem], then tells [onSaved] its folder. */
    @JvmField
    val projectSaveManager = object : ProjectSaveManager {
        @Suppress("UNCHECKED_CAST")
        override fun save(layer: Any?, musicItem: MusicItem?, onSaved: Function1<Any?, *>?) {
            // With no project opened, or no root layer, nothing is saved and onSaved is not
            // called.
            val repo = repo ?: return
            repo.save(rootLayer.value ?: return, sourceStorage as Map<String, String>, musicItem)
            onSaved?.invoke(repo.directory)
        }
    }

    val timelineMode = MutableLiveData(TimelineMode.DEFAULT)

    /** The item being edited over the canvas, each change to it, and how a text item's changes reach its layer. */
    var selectedItem: com.renlenex.studio.editor.tools.addobjects.items.Item? = null
    val itemUpdates = MutableLiveData<com.renlenex.studio.editor.tools.addobjects.items.Item>()
    var textItemAction: garteto.videoitem.TextItemLayerAction? = null
    val colorPickerActive: LiveData<Boolean> = MutableLiveData(false)
    val dimensionsInfo = MutableLiveData<DimensionsInfo>()

    /** Restores the project of [repo] off the main thread (its saved layers only when [restore]), then shows it. */
    fun open(repo: ProjectRepo, restore: Boolean): Task<Pair<LayerKey, HashMap<*, *>>> =
        Tasks.forResult<Any>(Unit).also { this.repo = repo }.continueWith(Executors.newSingleThreadExecutor(), RestoreTaskContinuation(repo, restore))
            .addOnSuccessListener { (layer, storage) ->
                sourceStorage = storage
                // Music is restored only together with the saved layers. Otherwise the current
                // musicItem stays.
                if (restore) musicItem = repo.restoreMusic()
                // The success listener runs on the main thread, so value can be set directly.
                rootLayer.value = layer as Layer
                // Each open allocates a new 360 x 640 ARGB_8888 canvas (360 * 640 * 4 = 921,600
                // bytes). A source id with no stored path decodes to null.
                graph.value = VideoGraphCoordinator(layer, Bitmap.createBitmap(CANVAS_WIDTH, CANVAS_HEIGHT, Bitmap.Config.ARGB_8888)) { id ->
                    sourceStorage[id]?.let { BitmapFactory.decodeFile(it.toString()) }
                }
                // Runs after sourceStorage is replaced, so the player gets the restored sources.
                refreshPlayer()
            }

    /** The player plays the project's sources again, from the start. */
    fun refreshPlayer() = previewPlayer.setSources(sourceStorage.values.map { it.toString() })

    fun refresh() = refreshPlayer()

    /** The preview screen while it is shown. */
    var previewFragment: com.renlenex.studio.editor.video.previewnew.VideoPreviewFragment? = null

    /**
     * Returns -1 when there is no root layer or the layer is not among its layers.
     */
    fun indexOfLayer(layer: Layer) = rootLayer.value?.layers?.indexOf(layer) ?: -1

    /** Takes [layer] out of the project, then runs [onRemoved]; [action] names the edit for analytics. */
    fun removeLayer(layer: Layer, action: com.renlenex.studio.editor.video.analytics.VEEventsFactory.ActionType, onRemoved: Runnable) {
        // With no root, or a layer that isn't one of its layers, nothing is removed and onRemoved
        // does not run.
        val root = rootLayer.value ?: return
        if (layer !in root.layers) return
        root.removeLayer(layer)
        onRemoved.run()
    }

    fun addSource(id: String, path: String) {
        // Builds a new map. An id already present has its path replaced.
        sourceStorage = sourceStorage + (id to path)
        // Observers are told after the map is replaced, so they see the new source.
        sourceChanges.notifyObservers(id)
    }

    fun pausePlayback() = previewPlayer.pauseVideo()

    /** Pauses and takes the preview screen away. */
    fun closePreview() {
        pausePlayback()
        // commitAllowingStateLoss lets closing work after the activity's state is saved; the
        // removal can then be lost on restore.
        previewFragment?.let { it.parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
    }

    fun seekTo(positionMs: Long) = previewPlayer.seekTo(positionMs)

    /**
     * previewPlayer must not be used after this.
     */
    override fun onCleared() = previewPlayer.exoPlayer.release()

    companion object {
        /** How far past a layer's time, or before its start, a jump to it lands. */
        const val SEEK_OFFSET = 100L
        // Every opened graph gets this canvas: 360 x 640, a 9:16 portrait frame.
        const val CANVAS_WIDTH = 360
        const val CANVAS_HEIGHT = 640

        /** [seekTo] for Java callers, who pass null for the defaults; [mask] is the defaults' bit mask. */
        @JvmStatic
        fun seekTo(viewModel: VideoMainViewModel, positionMs: Long, onSeek: Any?, mask: Int) = viewModel.seekTo(positionMs)

        // position and mask are ignored.
        @JvmStatic
        fun refreshPlayer(viewModel: VideoMainViewModel, position: Any?, mask: Int) = viewModel.refreshPlayer()
    }
}
