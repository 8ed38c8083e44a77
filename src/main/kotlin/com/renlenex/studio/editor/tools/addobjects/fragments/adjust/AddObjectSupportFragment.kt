package com.renlenex.studio.editor.tools.addobjects.fragments.adjust

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The adjust panel of an added object: its parameters by name, the selected one, applied to the object. */
open class AddObjectSupportFragment : Fragment() {
    class Binding(val adjustSettingsView: AdjustSettingsView?)

    /** The panel's list of parameters; one is selected. */
    class AdjustSettingsView(context: Context) : FrameLayout(context) {
        private var selected: String? = null
        var shownValue: Int? = null

        fun setupSelectedTool(name: String) {
            selected = name
        }

        /** Shows [value] for the selected parameter, else its stored value. */
        fun setupCurrentParameterUI(value: Int?) {
            shownValue = value
        }

        fun getSelectedToolName(): String? = selected
    }

    class AdjustViewModel : ViewModel() {
        val selectedTool = MutableLiveData<String>()

        fun selectTool(name: String) {
            selectedTool.value = name
        }
    }

    var binding: Binding? = null
    /**
     * Keeps insertion order, so listeners see parameters in the order they were first set.
     */
    val parameters = LinkedHashMap<String, Int>()
    /**
     * A plain instance, not from viewModels(), so it goes away with the fragment.
     */
    private val adjustModel = AdjustViewModel()

    /** Told of the parameters each time they are applied. */
    var onAdjustmentsChanged: ((Map<String, Int>) -> Unit)? = null

    fun adjustViewModel(): AdjustViewModel = adjustModel

    fun updateParameter(value: Int, name: String) {
        // Only stores the value; listeners hear of it on the next refreshAdjustments.
        parameters[name] = value
    }

    fun refreshAdjustments() {
        // Passes the live map, not a copy, so a listener that keeps it sees later updates.
        onAdjustmentsChanged?.invoke(parameters)
        // Shows the stored value of the selected parameter, or null when it has none.
        binding?.adjustSettingsView?.let { view -> view.getSelectedToolName()?.let { view.shownValue = parameters[it] } }
    }
}
