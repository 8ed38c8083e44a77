/*
 * Pairs a root with its terms text view; bind looks the text view up by id.
 */
package garteto.databinding

import android.view.View
import android.widget.TextView
import com.renlenex.studio.R

/** The views of layout terms_and_conditions. */
class TermsAndConditionsBinding(val root: View, val termsTextView: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = TermsAndConditionsBinding(view, view.findViewById(R.id.termsTextView))
    }
}
