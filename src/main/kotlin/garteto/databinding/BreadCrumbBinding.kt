package garteto.databinding

import android.view.LayoutInflater
import com.ds.renlenex.view.text.RenlenexTextView
import com.renlenex.studio.R

/** The view of layout bread_crumb: the crumb's title is its root. */
class BreadCrumbBinding(val root: RenlenexTextView) {
    val title: RenlenexTextView get() = root

    companion object {
        /**
         * The cast throws unless the layout's root is a RenlenexTextView, which also serves as
         * [title].
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = BreadCrumbBinding(inflater.inflate(R.layout.bread_crumb, null, false) as RenlenexTextView)
    }
}
