/*
 * Groups the views of a warm-up page's layout. bind takes the root view, casts it to
 * ConstraintLayout and finds the media view, title, description, action text and the two button
 * views by id, passing them all to the constructor. getRoot returns that root.
 */
package com.renlenex.presenter.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.renlenex.presenter.R
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.subscription.widgets.ui.SimpleButtonView

/** The views of layout mobile_activation_warm_up_content_fragment_layout: a warm-up page. */
class MobileActivationWarmUpContentFragmentLayoutBinding(
    val constraintLayout: ConstraintLayout,
    val mediaView: MediaView,
    val titleTextView: TextView,
    val descriptionTextView: TextView,
    val actionText: TextView,
    val buttonView: SimpleButtonView,
    val skipButtonView: SimpleButtonView,
) : ViewBinding {
    override fun getRoot() = constraintLayout

    companion object {
        /**
         * JvmStatic lets Java call bind on the class itself; the cast is the first argument, so a
         * root that is not a ConstraintLayout fails before any lookup.
         */
        @JvmStatic
        fun bind(view: View) = MobileActivationWarmUpContentFragmentLayoutBinding(
            view as ConstraintLayout, view.findViewById(R.id.mediaView), view.findViewById(R.id.titleTextView),
            view.findViewById(R.id.descriptionTextView), view.findViewById(R.id.actionText),
            view.findViewById(R.id.buttonView), view.findViewById(R.id.skipButtonView),
        )
    }
}
