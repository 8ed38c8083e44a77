/*
 * Draws the grace notice only from its arguments. newInstance stores the days and the buttons in a
 * bundle, and onViewCreated reads them back. It fills the plural message and adds one Button for
 * each ActionButton, each with a click listener. The first button is tagged "main" and every later
 * one "secondary".
 */
package com.renlenex.subscription.grace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.renlenex.studio.R
import garteto.model.ActionButton
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The grace-period notice: the days left to fix the payment and the notice's buttons. */
class GraceOnHoldFragment : Fragment() {
    val viewModel: GraceOnHoldViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_grace_on_hold, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the fragment was made without arguments, as newInstance always sets them.
        val days = requireArguments().getInt(ARG_DAYS)
        // Days is passed twice: once to pick the plural form and once to fill its placeholder, so
        // 1 gives the singular text.
        view.findViewById<TextView>(R.id.graceMessage).text =
            resources.getQuantityString(R.plurals.grace_days_left, days, days)
        val buttons = view.findViewById<LinearLayout>(R.id.graceButtons)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (requireArguments().getSerializable(ARG_BUTTONS) as List<ActionButton>).forEachIndexed { index, button ->
            buttons.addView(Button(requireContext()).apply {
                text = button.text
                setOnClickListener(GraceOnHoldClickListener(button, this@GraceOnHoldFragment, if (index == 0) "main" else "secondary"))
            })
        }
    }

    companion object {
        private const val ARG_DAYS = "grace.days.left"
        private const val ARG_BUTTONS = "grace.buttons"

        fun newInstance(daysLeft: Int, buttons: List<ActionButton>) = GraceOnHoldFragment().apply {
            // The list is copied into an ArrayList because a bundle value must be Serializable,
            // which ArrayList is.
            arguments = bundleOf(ARG_DAYS to daysLeft, ARG_BUTTONS to ArrayList(buttons))
        }
    }
}
