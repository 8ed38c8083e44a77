package garteto.itemcallbacks

import com.renlenex.studio.editor.tools.addobjects.viewmodels.ItemEditorRasterFragmentViewModel
import com.renlenex.studio.editor.tools.addobjects.viewmodels.ShapeItemViewModel

/** Run once an item's style has changed: kind 0 tells the raster item's model, another kind the shape item's. */
class ItemUpdateCallback(private val viewModel: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Kind 10 goes to the text model, and any kind other than 0 and 10 is taken as a shape
        // model. A model of another type throws ClassCastException.
        when (kind) {
            0 -> (viewModel as ItemEditorRasterFragmentViewModel).itemUpdated()
            10 -> (viewModel as com.renlenex.studio.editor.tools.addobjects.text.ui.viewmodels.AddTextFragmentViewModel).itemUpdated()
            else -> (viewModel as ShapeItemViewModel).itemUpdated()
        }
    }
}
