package com.renlenex.studio.editor.tools.addobjects.text.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.renlenex.common.FontModel
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import com.renlenex.studio.editor.tools.addobjects.viewmodels.ItemFragmentViewModel

/** The text tool's state: the text item selected, drawn again when it changes, and its font picked by position. */
class AddTextFragmentViewModel(handle: SavedStateHandle) : ItemFragmentViewModel(handle) {
    fun interface FontProvider {
        fun getFont(position: Int): FontModel?
    }

    var selectedTextItem: TextItem? = null
    var fontProvider: FontProvider? = null
    val fontPosition = MutableLiveData<Int>()
    val appliedFont = MutableLiveData<FontModel>()
    val itemChanged = MutableLiveData<TextItem?>()

    fun setFontPosition(position: Int) {
        // LiveData.value must be set on the main thread.
        fontPosition.value = position
    }

    fun applyFont(font: FontModel, origin: String?, position: Int) {
        appliedFont.value = font
    }

    fun itemUpdated() {
        // Posts even when the item is the same one, so observers hear of every change.
        itemChanged.value = selectedTextItem
    }

    /** Tells the editor that the selected item changed; [redraw] asks it to draw the item again. */
    fun updateItem(redraw: Boolean) {
        // Without [redraw] nothing is posted.
        if (redraw) itemUpdated()
    }
}
