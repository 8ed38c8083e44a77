package com.renlenex.studio.editor.tools.templates.colors

import androidx.lifecycle.MutableLiveData

/** A template's colours: the colour selected last, and how it was picked. */
class TemplateColorsHandler {
    val selection = MutableLiveData<ColorData>()

    object Selection {
        /** Selects [color] with [alpha], picked by [type]; [flags] are the caller's. */
        @JvmStatic
        fun apply(handler: TemplateColorsHandler, color: Int, alpha: Int, type: ColorData.DataType, flags: Int) {
            // Sets the same value as ColorChange.Factory.post, and the flags are not kept here
            // either. Must run on the main thread.
            handler.selection.value = ColorData(color, alpha, type)
        }
    }
}
