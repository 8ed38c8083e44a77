package com.renlenex.studio.editor.tools.templates.colors

import androidx.lifecycle.MutableLiveData

/**
 * The constructor is private; use the shared instance. applyColor only forwards to
 * ColorChange.Factory.post.
 */
class ColorDataHelper private constructor() {
    /** Sets [state] to [color] picked by [type]; [flags] are the caller's. */
    fun applyColor(state: MutableLiveData<ColorData>, color: Int, alpha: Int, type: ColorData.DataType, flags: Int) =
        ColorChange.Factory.post(state, color, alpha, type, flags)

    companion object {
        val instance = ColorDataHelper()
    }
}
