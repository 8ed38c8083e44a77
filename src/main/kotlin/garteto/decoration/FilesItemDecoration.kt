/*
 * Puts S8 spacing below every row, the last included, and leaves the other sides at zero.
 */
package garteto.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tokens.spacing.SpacingSystem

/** Spaces the rows of a files list apart. */
class FilesItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = SpacingSystem.S8.pxValueInt
    }
}
