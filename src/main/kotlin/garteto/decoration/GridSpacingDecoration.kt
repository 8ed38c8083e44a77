package garteto.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import garteto.device.DeviceUtils

/** Spacing around the cells of a grid: 1dp between photos, 6dp between stickers. */
class GridSpacingDecoration(isSticker: Boolean) : RecyclerView.ItemDecoration() {
    /**
     * Worked out once, with the system's density.
     */
    private val space = DeviceUtils.dpToPx(if (isSticker) 6f else 1f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each side gets space, so two neighbouring cells sit 2 * space apart.
        outRect.set(space, space, space, space)
    }
}
