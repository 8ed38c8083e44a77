/*
 * Binds an already inflated connections screen, finding its toolbar by id under the given view.
 */
package garteto.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.renlenex.studio.R

/** The views of layout profile_connections. */
class ProfileConnectionsBinding(val root: View, val toolbar: Toolbar) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ProfileConnectionsBinding(view, view.findViewById(R.id.toolbar))
    }
}
