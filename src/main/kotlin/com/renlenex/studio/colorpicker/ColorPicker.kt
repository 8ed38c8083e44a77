package com.renlenex.studio.colorpicker

/** The editor's colour picker. */
class ColorPicker {
    fun interface OnColorPickedListener {
        fun onColorPicked(color: Int, name: String?, isFinal: Boolean)
    }

    fun interface OnColorChangedListener {
        fun onColorChanged(color: Int, source: String?, fromUser: Boolean)
    }
}
