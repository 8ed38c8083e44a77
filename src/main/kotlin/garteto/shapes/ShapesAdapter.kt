package garteto.shapes

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** The shapes tool's list: one image a shape file (ResultDispatcher 7 hands in the list); a null shape shows empty. */
class ShapesAdapter : RecyclerView.Adapter<ShapesAdapter.Holder>() {
    /**
     * Setting this does not notify; the caller must refresh the adapter.
     */
    var shapes: List<String?> = emptyList()

    override fun getItemCount() = shapes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null entry sets a null URI, which clears any image left in a recycled holder.
        holder.image.setImageURI(shapes[position]?.let(Uri::parse))
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
