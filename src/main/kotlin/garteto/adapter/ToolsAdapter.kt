/*
 * Builds a plan comparison table in code. onCreateViewHolder makes an empty horizontal row, and
 * onBindViewHolder fills it with a name cell of weight 2 and one mark cell of weight 1 for each
 * column. Cells have zero width and share the row by weight, so with three columns the name gets
 * 2/5 of the width and each mark gets 1/5.
 */
package garteto.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.subscription.SubscripionOfferScreenSizes
import garteto.color.parseColorValue
import garteto.tiers.TiersTools
import garteto.utils.convertDpToPx

/** The compared tools, one row each: the tool's name, then a mark for each plan's column ("✓" has it, "–" not). */
class ToolsAdapter(
    private val tools: TiersTools,
    private val context: Context,
    private val screenSize: SubscripionOfferScreenSizes?,
) : RecyclerView.Adapter<ToolsAdapter.Holder>() {
    class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    /**
     * A null rows list becomes empty, so the table shows no rows instead of failing.
     */
    private val rows = tools.rows.orEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Large screens give each row more room.
            val padding = convertDpToPx(if (screenSize == SubscripionOfferScreenSizes.LARGE_SCREEN_HEIGHT) 12 else 8)
            setPadding(0, padding, 0, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Holder(row)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tool = rows[position]
        // A recycled row still holds the last tool's cells; without clearing them, cells would
        // pile up on each bind.
        holder.row.removeAllViews()
        holder.row.addView(cell(tool.name.text, 2f).apply { setTextColor(tool.name.color.parseColorValue()) })
        // The number of marks follows columns, not included; a column with no entry in included
        // shows "–".
        tools.columns.indices.forEach { column ->
            holder.row.addView(cell(if (tool.included.getOrElse(column) { false }) "✓" else "–", 1f).apply { gravity = Gravity.CENTER })
        }
    }

    private fun cell(text: String, weight: Float) = TextView(context).apply {
        this.text = text
        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
    }

    override fun getItemCount() = rows.size
}
