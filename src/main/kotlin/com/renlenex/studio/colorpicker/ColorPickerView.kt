package com.renlenex.studio.colorpicker

/** The colour picker's view. */
class ColorPickerView {
    fun interface OnColorPickedListener {
        /**
         * name is non-null here, unlike ColorPicker's listener of the same name.
         */
        fun onColorPicked(color: Int, name: String, isFinal: Boolean)
    }
}
