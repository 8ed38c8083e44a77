package com.renlenex.studio.editor.tools.addobjects.fragments

import androidx.fragment.app.Fragment
import com.renlenex.chooser.sticker.StickerChooserViewModel

/** The sticker item's editor: its stickers come from the sticker chooser. */
class ItemEditorStickerFragment : Fragment() {
    /**
     * A plain instance rather than one from a provider, so it is not kept across recreation.
     */
    val stickers = StickerChooserViewModel()

    fun updateStickers() = stickers.reload()
}
