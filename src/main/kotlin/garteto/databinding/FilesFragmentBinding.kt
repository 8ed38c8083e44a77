package garteto.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.R

/** The views of layout fragment_user_files: the header (its scrolling part) and the filter chips. */
class FilesFragmentBinding(val root: View, val header: Header, val filtersRv: RecyclerView) {
    class Header(val scrollableContainer: View)

    companion object {
        /**
         * A missing id throws here, since the constructor's parameters are non-null.
         */
        @JvmStatic
        fun bind(root: View) = FilesFragmentBinding(
            root, Header(root.findViewById(R.id.files_header_container)), root.findViewById(R.id.files_filters_rv),
        )
    }
}
