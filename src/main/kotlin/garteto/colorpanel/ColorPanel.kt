package garteto.colorpanel

import androidx.lifecycle.MutableLiveData
import com.renlenex.studio.editor.tools.templates.colors.ColorData

/** A tool's colour panel: the colour picked, whether the dropper is on, and the colour last chosen. */
class ColorPanel {
    val colorState = MutableLiveData<ColorData>()
    /**
     * The dropper starts off.
     */
    private val dropperActive = MutableLiveData(false)
    var selectedColor: ColorData? = null
        private set

    private val value = MutableLiveData<Int>()

    fun dropperActiveState(): MutableLiveData<Boolean> = dropperActive

    /** The panel's value, such as the colour's opacity. */
    fun getLiveData(): MutableLiveData<Int> = value

    fun onColorSelected() {
        // Takes the colour shown now; later changes to colorState do not move it until this is
        // called again.
        selectedColor = colorState.value
    }
}
