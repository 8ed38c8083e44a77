package garteto.effectsettings

import android.view.View
import androidx.fragment.app.Fragment

/** An effect setting with a fixed set of options, one radio mark per option; the picked one is shown and set. */
class EnumSettingsFragment : Fragment() {
    var optionIds = IntArray(0)
    var radioButtons: List<View> = emptyList()
    var enumParameter: EnumParameter? = null
    /**
     * -1 until an option is picked; it is no valid index.
     */
    var selectedIndex = -1
    /** Still the effect's default value, until an option is picked. */
    var isDefault = true
    var onChanged: (() -> Unit)? = null

    fun onSettingChanged() {
        // Does nothing while onChanged is null.
        onChanged?.invoke()
    }

    /** The effect's parameter that the setting changes. */
    fun interface EnumParameter {
        fun setIndex(index: Int)
    }
}
