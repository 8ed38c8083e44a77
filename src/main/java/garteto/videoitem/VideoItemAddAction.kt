/*
 * Configures a newly created masked item from a video layer and installs its editing fragment. The
 * runtime class of the layer's contents picks the setup. Image and sticker layers configure a
 * raster item. Text layers configure a text item and copy style from the editor's pending text
 * item. Afterwards the item is selected in the view model and the fragment is wired to the
 * editor's callbacks and shown. A new ItemUpdateCallback then replaces any earlier item observer.
 */
package garteto.videoitem

import com.renlenex.media.transcoder.model.Layer
import com.renlenex.media.transcoder.model.LayerKey
import com.renlenex.picore.rendering.BlendMode
import com.renlenex.studio.blend.Blend
import com.renlenex.studio.editor.tools.addobjects.fragments.ItemFragment
import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem
import com.renlenex.studio.editor.tools.addobjects.items.RasterItem
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import com.renlenex.studio.editor.video.addobject.VideoEditorItemEditorFragment
import com.renlenex.studio.editor.video.modelnew.ImageContents
import com.renlenex.studio.editor.video.modelnew.StickerContents
import garteto.contents.LayerContents
import garteto.text.TextContents

class VideoItemAddAction(
    private val layer: LayerKey,
    private val editorFragment: VideoEditorItemEditorFragment
) : Function2<ItemFragment, MaskedItem, Unit> {

    override fun invoke(fragment: ItemFragment, newItem: MaskedItem) {
        // The kind of layer contents decides how the new item is configured
        when ((layer as Layer).contents()::class) {
            ImageContents::class,
            StickerContents::class -> {
                applyStickerBlendMode(newItem as RasterItem, editorFragment, layer)
                fragment.item = newItem
            }
            TextContents::class -> {
                applyTextLayer(newItem as TextItem, editorFragment, layer, fragment)
            }
        }
        // This is cleared only after applyTextLayer has copied from it.
        editorFragment.pendingTextItem = null
        editorFragment.mainViewModel().selectedItem = newItem
        fragment.itemFragmentActionListener = editorFragment.itemFragmentActionListener
        fragment.editCallback = editorFragment.editCallback
        // Allowing state loss lets the replace go ahead even after the fragment manager has saved
        // state.
        editorFragment.childFragmentManager.beginTransaction()
            .replace(R.id.selected_object_bottom_tab_host_layout, fragment, "toolsFragment")
            .commitAllowingStateLoss()
        // Removing the previous observer first leaves only one callback attached, bound to the
        // newest item.
        editorFragment.itemObserver?.let {
            editorFragment.mainViewModel().itemUpdates.removeObserver(it)
        }
        val observer = ItemUpdateCallback(editorFragment, newItem)
        editorFragment.itemObserver = observer
        editorFragment.mainViewModel().itemUpdates.observe(fragment, observer)
    }

    private fun applyStickerBlendMode(
        rasterItem: RasterItem,
        ns: VideoEditorItemEditorFragment,
        stickerLayer: LayerKey
    ) {
        val opacity = stickerLayer.opacity()
        val blend: BlendMode = stickerLayer.blendMode()
        val contents: LayerContents = (stickerLayer as Layer).contents()
        val rightContents = (contents as? StickerContents)
        ns.setupRasterItem(rasterItem)
        // Opacity is scaled to 0–255 by truncation. For example, 0.5 gives 127.5, which becomes
        // 127.
        rasterItem.setOpacity((opacity * 255.0f).toInt())
        if (rightContents != null) {
            // A stored width of -1 is replaced with 20.
            rasterItem.strokeDetection?.setStrokeWidth(if (rightContents.strokeWidth() != -1) rightContents.strokeWidth() else 20)
            rasterItem.strokeDetection?.setStrokeColor(rightContents.strokeColor(), "")
        }
        // The key is found by reverse lookup of the blend mode among the map's values.
        rasterItem.blendModeKey = Blend.blendModes.keyAt(Blend.blendModes.indexOfValue(blend))
        rasterItem.changeListener = ns.itemChangeListener
    }

    private fun applyTextLayer(
        textItem: TextItem,
        ns: VideoEditorItemEditorFragment,
        textLayer: LayerKey,
        fragment: ItemFragment
    ) {
        val opacity = textLayer.opacity()
        val blend: BlendMode = textLayer.blendMode()
        textItem.setOpacity((opacity * 255.0f).toInt())
        textItem.blendModeKey = Blend.blendModes.keyAt(Blend.blendModes.indexOfValue(blend))
        val listener = ns.itemChangeListener
        textItem.changeListener = listener
        // The item is attached to the fragment before any pending style is copied onto it.
        fragment.item = textItem
        // Carry the texture and style over from the previously edited text item
        ns.pendingTextItem?.let {
            textItem.textStyle.setTextureBitmapPath(it.textStyle.getTextureBitmapPath())
            textItem.styleState = it.styleState
            textItem.applyStyle(it.style)
            textItem.textureSettings = it.textureSettings
            val texturePath = it.textStyle.getTextureBitmapPath()
            // A texture is loaded and enabled only when the pending item had a texture path.
            if (texturePath != null) {
                textItem.loadTexture(null, texturePath)
                textItem.setTextureEnabled(true)
            }
            // The listener hears of the change once, after every copied setting is in place.
            listener.onItemChanged(textItem)
        }
        // The action stored here is bound to this item and layer.
        ns.mainViewModel().textItemAction = TextItemLayerAction(textItem, ns, textLayer)
    }
}
