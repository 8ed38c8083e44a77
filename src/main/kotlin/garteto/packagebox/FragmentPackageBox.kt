/*
 * Builds a horizontal RadioGroup from the package box in the shared view model, rebuilds every
 * button each time the box changes, and reports the picked plan's index back through select.
 */
package garteto.packagebox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.renlenex.subscription.transformable.HorizontalRadioBtnViewModel
import garteto.color.ColorParser
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** The plans of the screen's package box in a row, one radio button each; a pick goes to the shared view model. */
class FragmentPackageBox : Fragment() {
    private val radioViewModel: HorizontalRadioBtnViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RadioGroup(inflater.context).apply { orientation = RadioGroup.HORIZONTAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val group = view as RadioGroup
        // Each emission rebuilds all buttons, and the change listener is detached first so that
        // removing and pre-checking buttons does not report a pick.
        radioViewModel.packageBox.observe(viewLifecycleOwner) { box ->
            group.setOnCheckedChangeListener(null)
            group.removeAllViews()
            // A width of 0 with weight 1 gives each plan an equal share of the row.
            box.packages.forEachIndexed { index, plan ->
                group.addView(RadioButton(group.context).apply {
                    // Generated ids let findViewById map a checked id back to its button.
                    id = View.generateViewId()
                    // An empty title or subtitle is left out. For example, the title "Pro" with an
                    // empty subtitle gives just "Pro".
                    text = listOf(plan.title.text, plan.subtitle.text).filter { it.isNotEmpty() }.joinToString("\n")
                    setTextColor(ColorParser.parse(plan.title.color))
                    // The button at the index in currentSKUCallNumber starts checked, and index 0
                    // is used when that value is null.
                    isChecked = index == (radioViewModel.currentSKUCallNumber.value ?: 0)
                }, RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            // The checked child's index is the plan's index, because the buttons were added in
            // package order.
            group.setOnCheckedChangeListener { _, checkedId -> radioViewModel.select(group.indexOfChild(group.findViewById(checkedId))) }
        }
    }
}
