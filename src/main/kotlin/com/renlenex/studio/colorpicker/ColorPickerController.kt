package com.renlenex.studio.colorpicker

/** The colour picker: tells its listener of the picked colour and of its opening and closing. */
class ColorPickerController {
    interface OnColorChangedListener {
        /**
         * Not a fun interface: it has three methods to implement.
         */
        fun onColorChanged(color: Int, hexColor: String?, fromUser: Boolean)

        fun onPickerOpened()

        fun onPickerClosed()
    }
}
