/*
 * Builds the generator page in code: a vertical layout with a prompt info button and a tone info
 * button, held together in a Binding. Once the view exists, each button gets its click listener,
 * and the shared view model's hideTooltip signal dismisses and clears the tooltip that
 * ShowInfoTooltipAction stores in this fragment.
 */
package com.renlenex.studio.editor.tools.addobjects.text.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renlenex.studio.editor.tools.addobjects.viewmodels.TextGeneratorViewModel
import com.renlenex.studio.editor.tools.addobjects.viewmodels.TextToolSharedViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The AI text generator's page: the prompt and the tone, each with an info button that shows its tooltip. */
class TextGeneratorFragment : Fragment() {
    class Binding(val root: View, val infoButton: TextView, val toneInfoButton: TextView)

    private val generatorViewModel: TextGeneratorViewModel by viewModel()
    /**
     * Scoped to the activity, so other text-tool screens in it post to this same hideTooltip.
     */
    private val sharedViewModel: TextToolSharedViewModel by activityViewModel()
    private var binding: Binding? = null
    /** The tooltip shown now, if any. */
    var tooltip: PopupWindow? = null

    fun generatorViewModel() = generatorViewModel
    fun sharedViewModel() = sharedViewModel
    /**
     * Throws if called before onCreateView has set the binding.
     */
    fun binding(): Binding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        fun button(label: String) = TextView(context).apply { text = label; setPadding(32, 24, 32, 24) }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        // The buttons are added in this order, so prompt sits above tone.
        binding = Binding(root, button("Prompt ⓘ"), button("Tone ⓘ")).also {
            root.addView(it.infoButton)
            root.addView(it.toneInfoButton)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding().infoButton.setOnClickListener(PromptInfoClickListener(this))
        binding().toneInfoButton.setOnClickListener(ToneInfoClickListener(this))
        // Tied to the view's lifecycle, so the callback stops once the view is destroyed.
        sharedViewModel.hideTooltip.observe(viewLifecycleOwner) {
            tooltip?.dismiss()
            tooltip = null
        }
    }
}
