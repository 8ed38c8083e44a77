package com.renlenex.studio.editor.tool.crop

import android.content.Context
import android.view.View

/** The crop tool's picture with its crop frame. */
class CropEditorView(context: Context) : View(context)
