/*
 * Shows a carousel's palette colours in a list, one round cell per colour. The adapter holds the
 * items and the selected index. A tap on a cell moves the selection, redraws the old and new cells
 * and passes the colour to onClick. A long click goes to onLongClick, which CarouselItemListener
 * can forward to the carousel view. updateItems swaps the whole list and then tells the listeners.
 */
package garteto.carousel

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import garteto.cells.ColorCellView
import renlenex.colorpickerviews.carousel.CarouselView
import renlenex.colorpickerviews.palette.model.PaletteColor

/** The palette colours of a carousel, one cell each; a click selects the colour, a long click hands it on. */
class CarouselAdapter(
    initList: List<PaletteColor>,
    private val onClick: (PaletteColor) -> Unit,
    private val onLongClick: (color: PaletteColor, index: Int, view: View) -> Unit
) : RecyclerView.Adapter<CarouselAdapter.CellHolder>() {

    val items: MutableList<PaletteColor> = initList.toMutableList()
    /**
     * Starts at the carousel's default index. Only updateSelection changes it, and that does not
     * redraw, so a caller must notify the affected cells itself.
     */
    var selectedIndex: Int = CarouselView.DEFAULT_INDEX
        private set

    /** Told of the items after each change. */
    val listeners: MutableList<((List<PaletteColor>) -> Unit)?> = mutableListOf()

    fun updateSelection(index: Int) {
        selectedIndex = index
    }

    fun updateItems(colors: List<PaletteColor>) {
        items.clear()
        items.addAll(colors)
        notifyDataSetChanged()
        // The listeners get the live items list, not a copy, after the redraw is requested; a null
        // entry is skipped.
        listeners.forEach { it?.invoke(items) }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CellHolder(ColorCellView(parent.context))

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        holder.cell.setColor(items[position].color)
        holder.cell.isSelected = position == selectedIndex
    }

    inner class CellHolder(val cell: ColorCellView) : RecyclerView.ViewHolder(cell) {
        init {
            cell.setOnClickListener {
                // A holder that is being removed reports NO_POSITION, and the click is then
                // ignored, so items is never read at -1.
                val position = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
                val old = selectedIndex
                updateSelection(position)
                // The old cell is redrawn to drop its ring and the new one to gain it. For
                // example, moving from 2 to 5 rebinds both positions.
                notifyItemChanged(old)
                notifyItemChanged(position)
                onClick(items[position])
            }
            cell.setOnLongClickListener { view ->
                val position = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnLongClickListener false
                onLongClick(items[position], position, view)
                // Returning true marks the long click as handled, so no plain click follows it.
                true
            }
        }
    }
}

/** Hands a long-pressed colour to the carousel's long-click listener. */
class CarouselItemListener(private val carouselView: CarouselView) : (PaletteColor, Int, View) -> Unit {
    override fun invoke(color: PaletteColor, index: Int, view: View) {
        carouselView.onCarouselColorCellLongClick?.invoke(color, index, view)
    }
}

/** Swallows every touch of the list it is added to. */
class TouchDisabler : RecyclerView.SimpleOnItemTouchListener() {
    /**
     * Returning true for each event takes every touch from the list, so cells get no clicks and
     * the list does not scroll by touch.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = true
}
