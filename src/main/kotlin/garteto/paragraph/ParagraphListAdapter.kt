/*
 * Shows a fixed list of Paragraph values in a RecyclerView. Each row is a new full-width
 * ParagraphView, and binding hands it the paragraph at that row's position.
 */
package garteto.paragraph

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.gold.ParagraphView

/** Lists paragraphs, each in a ParagraphView. */
class ParagraphListAdapter(private val paragraphData: List<Paragraph>) : RecyclerView.Adapter<ParagraphListAdapter.Holder>() {
    class Holder(val view: ParagraphView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ParagraphView(parent.context).apply {
        /**
         * Width fills the list and height wraps the content, so each row is as tall as its
         * paragraph.
         */
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.view.bind(paragraphData[position], null)

    /**
     * The row count follows the list's size, so an empty list shows no rows.
     */
    override fun getItemCount() = paragraphData.size
}
