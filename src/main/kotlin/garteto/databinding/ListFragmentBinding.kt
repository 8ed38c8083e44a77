/*
 * Binds an already inflated list screen, finding its RecyclerView by id under the given view.
 */
package garteto.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.R

/** The views of layout list_fragment. */
class ListFragmentBinding(val root: View, val list: RecyclerView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ListFragmentBinding(view, view.findViewById(R.id.list))
    }
}
