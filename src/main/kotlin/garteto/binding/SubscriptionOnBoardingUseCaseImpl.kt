package garteto.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.renlenex.studio.R

/** The views of the new gold page (the name that its fragment gives its binding). */
class SubscriptionOnBoardingUseCaseImpl(
    private val rootView: View,
    val newGoldTitle: TextView,
    val newGoldCategories: LinearLayout,
    val newGoldClose: View,
) : ViewBinding {
    /**
     * Implementing ViewBinding lets code that takes any ViewBinding reach this page's root.
     */
    override fun getRoot() = rootView

    companion object {
        /**
         * Takes the page's root; the title, categories and close views are looked up beneath it.
         */
        fun bind(view: View) = SubscriptionOnBoardingUseCaseImpl(
            view, view.findViewById(R.id.newGoldTitle), view.findViewById(R.id.newGoldCategories), view.findViewById(R.id.newGoldClose),
        )
    }
}
