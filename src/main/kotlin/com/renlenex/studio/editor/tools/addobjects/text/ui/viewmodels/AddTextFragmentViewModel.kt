package com.renlenex.studio.editor.tools.addobjects.text.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import com.renlenex.studio.editor.tools.addobjects.viewmodels.ItemFragmentViewModel

/** The text tool's state: the text item selected, drawn again when it changes. */
class AddTextFragmentViewModel(handle: SavedStateHandle) : ItemFragmentViewModel(handle) {
    var selectedTextItem: TextItem? = null
    val itemChanged = MutableLiveData<TextItem?>()

    fun itemUpdated() {
        itemChanged.value = selectedTextItem
    }
}
