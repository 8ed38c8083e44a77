package garteto.results

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.socialin.android.photo.effectsnew.genai.model.ImageResItem

/** The gen-AI's image results; a tapped row's image goes to its holder's [ViewHolder.listener]. */
class ImageResultsAdapter(private val items: List<ImageResItem>) {
    /** The rows that the list shows now. */
    class State(val items: List<Any>)

    /**
     * State holds the adapter's list itself, so both see the same items.
     */
    fun state() = State(items)

    fun interface Listener {
        fun onImageSelected(item: ImageResItem)
    }

    class ViewHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView)
}
