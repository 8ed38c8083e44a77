package com.renlenex.studio.editor.tools.addobjects.text.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.common.FontModel

/** The text tool: the selected text item and its font, picked from the fonts' list by position. */
class AddTextFragmentViewModel : ViewModel() {
    /** A text item's font: where it was picked, and the file it comes from. */
    class TextItem(val origin: String?) {
        var fontChanged = false
        var fontPosition = 0
        var resourceId: String? = null
        var fontPath: String? = null
        var packagePath: String? = null
    }

    fun interface FontProvider {
        fun getFont(position: Int): FontModel?
    }

    var selectedTextItem: TextItem? = null
    var fontProvider: FontProvider? = null
    val fontPosition = MutableLiveData<Int>()
    val appliedFont = MutableLiveData<FontModel>()
    val itemUpdates = MutableLiveData<TextItem?>()

    fun setFontPosition(position: Int) {
        fontPosition.value = position
    }

    fun applyFont(font: FontModel, origin: String?, position: Int) {
        appliedFont.value = font
    }

    /** Tells the editor that the selected item changed; [redraw] asks it to draw the item again. */
    fun updateItem(redraw: Boolean) {
        if (redraw) itemUpdates.value = selectedTextItem
    }
}
