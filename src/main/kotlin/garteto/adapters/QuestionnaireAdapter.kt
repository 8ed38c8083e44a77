/*
 * Shows each option with a check mark drawn from [selectedPositions], and sends taps to the
 * fragment, which decides the new selection. A rebind carrying [payload] only redraws the check
 * and leaves the title and listener alone; any other payload list leads to a full bind.
 */
package garteto.adapters

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.growth.questionnaire.QuestionnaireFragment
import garteto.questionnaire.QuestionnaireOption

/** A questionnaire group's options as a list of checkable rows; a tap picks or unpicks one. */
class QuestionnaireAdapter(private val fragment: QuestionnaireFragment) : RecyclerView.Adapter<QuestionnaireAdapter.Holder>() {
    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    var dataSet: List<QuestionnaireOption>? = null
    /**
     * Membership is tested with in, so the order of positions does not matter and positions past
     * the list have no effect.
     */
    var selectedPositions: List<Int> = emptyList()

    /** Whether the options come without keys. */
    var keyEmpty = false

    /** The change payload that rebinds only the selection. */
    val payload = Any()

    override fun getItemCount() = dataSet?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        CheckedTextView(parent.context).apply {
            setCheckMarkDrawable(android.R.drawable.checkbox_off_background)
            minHeight = (48 * resources.displayMetrics.density).toInt()
        }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.view.text = dataSet?.get(position)?.title
        // bindingAdapterPosition is read at tap time, so the position stays right after items
        // shift without a rebind.
        holder.view.setOnClickListener { fragment.onOptionClicked(holder.bindingAdapterPosition) }
        bindSelection(holder, position)
    }

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: List<Any>) {
        if (payload in payloads) bindSelection(holder, position) else onBindViewHolder(holder, position)
    }

    private fun bindSelection(holder: Holder, position: Int) {
        holder.view.isChecked = position in selectedPositions
        // The drawable is swapped by hand to match isChecked: on for a selected position, off
        // otherwise.
        holder.view.setCheckMarkDrawable(
            if (holder.view.isChecked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background
        )
    }
}
