package com.renlenex.studio.editor.tools.addobjects.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.common.FontModel

/** The text tool's fonts (the system's families) and the one selected. */
class TextViewModel : ViewModel() {
    /**
     * Each generic family name serves as both the font's name and its family. The list is fixed
     * and built once per view model.
     */
    val fonts: List<FontModel> = listOf("sans-serif", "serif", "monospace", "sans-serif-condensed").map {
        FontModel(FontModel.Font(it, familyName = it), it)
    }
    /**
     * Null until selectFont is called.
     */
    val selectedFont = MutableLiveData<FontModel?>()

    /** The gradient's start and end colours, as palette positions. */
    val gradientStartColor = MutableLiveData<Int>()
    val gradientEndColor = MutableLiveData<Int>()

    fun setGradientStartColor(position: Int) {
        gradientStartColor.value = position
    }

    fun setGradientEndColor(position: Int) {
        gradientEndColor.value = position
    }

    fun selectFont(font: FontModel) {
        selectedFont.value = font
    }
}
