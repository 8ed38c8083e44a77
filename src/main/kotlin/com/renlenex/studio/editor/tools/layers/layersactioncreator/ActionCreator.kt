package com.renlenex.studio.editor.tools.layers.layersactioncreator

import android.graphics.Bitmap
import com.renlenex.chooser.panel.background.BackgroundType
import com.renlenex.studio.common.selection.Resource
import com.renlenex.studio.editor.tools.addobjects.AddObjectsScreen
import com.renlenex.studio.editor.tools.addobjects.shape.GradientViewData
import com.renlenex.studio.editor.tools.templates.tools.ItemTool
import garteto.action.ActionResult
import garteto.grid.GridTool

/** Makes the editor action that saves the picture's items, grid and background. */
interface ActionCreator {
    /**
     * The screen mode, item tool, grid tool and background may each be null, and so may the
     * result. Callers must handle a missing action.
     */
    fun createAction(
        image: Bitmap,
        scale: Float,
        screenMode: AddObjectsScreen.Mode?,
        tool: ItemTool?,
        gridTool: GridTool?,
        backgroundInfo: CreateInfo?,
        isMultiselect: Boolean,
    ): ActionResult?

    /** The editor's background: its kind, and its colour (ARGB), gradient, or picture and the resource it came from. */
    class CreateInfo(
        val backgroundType: BackgroundType,
        val color: Int = 0,
        val gradient: GradientViewData? = null,
        val bitmap: Bitmap? = null,
        val resource: Resource? = null,
    )
}
