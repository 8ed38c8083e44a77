package com.renlenex.studio.editor.tools.templates.colors

import androidx.lifecycle.MutableLiveData

/** A colour picked for a template, and how it was picked. */
data class ColorData(val color: Int, val alpha: Int, val type: DataType) {
    enum class DataType { PICKER, DROPPER }
}

/** A colour change of a template. */
object ColorChange {
    object Factory {
        /** Sets [state] to [color] picked by [type]; [flags] are the caller's. */
        fun post(state: MutableLiveData<ColorData>, color: Int, alpha: Int, type: ColorData.DataType, flags: Int) {
            // The flags are not stored. LiveData notifies on every set, even when the new
            // ColorData equals the last one.
            state.value = ColorData(color, alpha, type)
        }
    }
}
