package com.renlenex.studio.editor.tool.fit

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.studio.editor.tools.templates.colors.ColorData

/** The fit tool: the colour around the fitted image. */
class FitFragment : Fragment() {
    class FitViewModel : ViewModel() {
        val colorState = MutableLiveData<ColorData>()
    }

    private val model: FitViewModel by viewModels()

    fun getViewModel(): FitViewModel = model
}
