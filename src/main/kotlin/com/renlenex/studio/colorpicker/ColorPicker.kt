package com.renlenex.studio.colorpicker

/** The editor's colour picker. */
class ColorPicker {
    /** Told of a gradient's colour changed to the palette's [position]; [isMainColor] for the main colour. */
    fun interface ColorPickerListener {
        fun onGradientChanged(position: Int, gradient: String, isMainColor: Boolean)
    }

    fun interface OnColorPickedListener {
        /**
         * name is nullable here, unlike the listener of the same name in ColorPickerView.
         */
        fun onColorPicked(color: Int, name: String?, isFinal: Boolean)
    }

    fun interface OnColorChangedListener {
        fun onColorChanged(color: Int, source: String?, fromUser: Boolean)
    }
}
