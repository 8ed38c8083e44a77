package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import com.renlenex.studio.R

/** The views of layout chooser: a container for the chooser's fragment. */
class ChooserBinding(val root: View) {
    companion object {
        /**
         * Inflated with no parent, so the root's layout attributes are ignored until it is
         * attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ChooserBinding(inflater.inflate(R.layout.chooser, null, false))
    }
}
