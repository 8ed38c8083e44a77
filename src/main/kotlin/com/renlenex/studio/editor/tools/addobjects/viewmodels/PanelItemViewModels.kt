package com.renlenex.studio.editor.tools.addobjects.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.renlenex.studio.editor.tools.addobjects.items.RasterItem
import com.renlenex.studio.editor.tools.addobjects.items.shape.ShapeItem
import garteto.panels.PanelStorage

/**
 * Each call makes its own PanelStorage, but all of them read and write the one private
 * "add_objects_panels" preferences file of the app.
 */
private fun panelStorageOf(app: Application) = PanelStorage(app.getSharedPreferences("add_objects_panels", Context.MODE_PRIVATE))

/** The picture item's editor: its item, and the shadow panel chosen last. */
class ItemEditorRasterFragmentViewModel(app: Application) : AndroidViewModel(app) {
    var rasterItem: RasterItem? = null
    val panelStorage = panelStorageOf(app)
    val itemChanged = MutableLiveData<RasterItem?>()

    fun itemUpdated() {
        // Observers get whatever item is held now, null included. Setting value must happen on the
        // main thread.
        itemChanged.value = rasterItem
    }
}

/** The shape item's editor: its item, and the stroke panel chosen last. */
class ShapeItemViewModel(app: Application) : AndroidViewModel(app) {
    var shapeItem: ShapeItem? = null
    val panelStorage = panelStorageOf(app)
    val itemChanged = MutableLiveData<ShapeItem?>()

    fun itemUpdated() {
        itemChanged.value = shapeItem
    }
}
