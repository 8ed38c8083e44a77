/*
 * Builds each row in code rather than from a layout: a bare TextView at full width that wraps its
 * height, then binds it with the benefit's text and its colour parsed from a string.
 */
package garteto.benefits

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.subscription.TextConfig
import garteto.color.ColorParser

/** The plan's benefits, one line each, in their own colour. */
class BenefitsAdapter(private val benefits: List<TextConfig>) : RecyclerView.Adapter<BenefitsAdapter.Holder>() {
    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        TextView(parent.context).apply {
            /**
             * These are RecyclerView.LayoutParams because the row's parent is the RecyclerView.
             */
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val benefit = benefits[position]
        holder.textView.text = benefit.text
        // Uses the parser's form that takes no default colour.
        holder.textView.setTextColor(ColorParser.parseColor(benefit.color))
    }

    override fun getItemCount() = benefits.size
}
