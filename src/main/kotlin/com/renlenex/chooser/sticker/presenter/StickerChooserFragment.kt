/*
 * Hands out the sticker chooser's fragment-scoped view model and its presenter, which callers set
 * and which stays null until then.
 */
package com.renlenex.chooser.sticker.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.renlenex.chooser.sticker.StickerChooserViewModel
import garteto.chooserui.ChooserPresenter

/** The sticker chooser: a picked sticker goes to its [presenter]. */
class StickerChooserFragment : Fragment() {
    private val viewModel: StickerChooserViewModel by viewModels()
    var presenter: ChooserPresenter? = null

    fun stickerViewModel(): StickerChooserViewModel = viewModel

    fun chooserPresenter(): ChooserPresenter? = presenter
}
