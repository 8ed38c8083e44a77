package com.renlenex.studio.editor.tool.mask

import android.graphics.Bitmap
import android.view.View

/** Edits the mask of [maskTool] over [sourceImage], drawn in [canvasView]. */
class MaskEditor(val maskTool: Any, val sourceImage: Bitmap, val canvasView: View)
