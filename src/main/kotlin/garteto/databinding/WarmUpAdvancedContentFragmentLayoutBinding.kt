/*
 * Holds one page of the advanced warm-up: its media, title and subtitle. bind finds them in an
 * inflated page view.
 */
package garteto.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.renlenex.studio.R
import com.renlenex.studio.reusableviews.mediaView.MediaView

/** The views of layout warm_up_advanced_content_fragment_layout: a page of the advanced warm-up. */
class WarmUpAdvancedContentFragmentLayoutBinding(
    private val rootView: View,
    val mediaView: MediaView,
    val title: TextView,
    val subtitle: TextView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = WarmUpAdvancedContentFragmentLayoutBinding(
            view, view.findViewById(R.id.mediaView), view.findViewById(R.id.title), view.findViewById(R.id.subtitle),
        )
    }
}
