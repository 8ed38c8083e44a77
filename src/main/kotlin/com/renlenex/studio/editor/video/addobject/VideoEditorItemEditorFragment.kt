package com.renlenex.studio.editor.video.addobject

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.studio.R
import com.renlenex.studio.editor.tools.addobjects.fragments.ItemFragment
import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem
import com.renlenex.studio.editor.tools.addobjects.items.RasterItem
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import com.renlenex.studio.editor.video.main.VideoBaseFragment
import com.renlenex.studio.editor.video.main.VideoMainViewModel
import com.renlenex.studio.editor.video.modelnew.ImageContents
import com.renlenex.studio.editor.video.navigationCordinator.BaseNavCoordinator
import garteto.text.TextContents
import garteto.videoitem.VideoItemAddAction
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The video editor's editor of one added item (sticker, photo, text): its panel sits in the bottom tab host. */
class VideoEditorItemEditorFragment : VideoBaseFragment() {
    /** The item being edited: its layer id, if it has one yet. */
    data class EditorState(val layerId: String?)

    /**
     * Must be assigned before navCoordinator() is read, or lateinit throws.
     */
    lateinit var coordinator: BaseNavCoordinator
    var state = EditorState(null)
    /**
     * Shared with the activity, so every fragment of the video editor sees the same item updates
     * and selection.
     */
    private val viewModel: VideoMainViewModel by activityViewModel()

    /** The text item edited before, whose texture and style a new text item takes over. */
    var pendingTextItem: TextItem? = null
    var itemObserver: garteto.lifecycle.Observer? = null

    /** Each change to the item goes out as an item update, which writes it to its layer. */
    val itemChangeListener = MaskedItem.ChangeListener { mainViewModel().itemUpdates.value = it }
    /**
     * Only masked items reach the change listener; any other item is dropped.
     */
    val editCallback = ItemFragment.EditCallback { item -> (item as? MaskedItem)?.let { itemChangeListener.onItemChanged(it) } }

    /** Closing the panel takes it away and leaves no item selected. */
    val itemFragmentActionListener = ItemFragment.ActionListener {
        // Committed allowing state loss, so closing still works after the state was saved. If no
        // panel is found, the removal is skipped but the selection is still cleared.
        childFragmentManager.findFragmentByTag("toolsFragment")?.let { childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        mainViewModel().selectedItem = null
    }

    /**
     * Made directly, so it is not kept across recreation the way a provider's view model is.
     */
    private val itemViewModel = VideoItemEditorViewModel()

    fun viewModel(): VideoItemEditorViewModel = itemViewModel

    fun navCoordinator(): BaseNavCoordinator = coordinator

    fun editorState(): EditorState = state

    fun mainViewModel(): VideoMainViewModel = viewModel

    /** A picture item gets an outline, to be set from its layer. */
    fun setupRasterItem(item: RasterItem) {
        // Replaces any stroke detection the item already had.
        item.strokeDetection = RasterItem.StrokeDetection()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.selected_object_bottom_tab_host_layout }

    /** Opens the panel of [layer]'s item: a text item for a text layer, else a picture item of the layer's image. */
    fun editLayer(layer: Layer) {
        // The layer id is recorded before the item is made, so the editor state names this layer
        // while the panel opens.
        state = EditorState(layer.id)
        val item = if (layer.contents() is TextContents) TextItem("") else RasterItem().apply {
            // Decodes the whole file on the calling thread. With no image contents, no source, or
            // a file that cannot be decoded, the bitmap is null.
            bitmap = (layer.contents() as? ImageContents)?.source?.let { BitmapFactory.decodeFile(it) }
        }
        VideoItemAddAction(layer, this).invoke(ItemFragment(), item)
    }
}
