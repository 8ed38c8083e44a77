package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import com.renlenex.studio.R

/** The views of layout activity_blooper: the container of the blooper editor's navigation host. */
class ActivityBlooperBinding(val root: View) {
    companion object {
        /**
         * Inflated without a parent, so the root's layout attributes are dropped until it is
         * attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityBlooperBinding(inflater.inflate(R.layout.activity_blooper, null, false))
    }
}
