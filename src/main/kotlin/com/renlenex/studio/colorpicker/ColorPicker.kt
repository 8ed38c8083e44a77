package com.renlenex.studio.colorpicker

/** The editor's colour picker. */
class ColorPicker {
    fun interface OnColorPickedListener {
        fun onColorPicked(color: Int, name: String?, isFinal: Boolean)
    }
}
