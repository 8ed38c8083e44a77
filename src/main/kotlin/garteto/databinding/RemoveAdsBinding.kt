package garteto.databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.subscription.gold.ParagraphView

/** The views of the remove-ads offer: its plans in [contentLayout], its texts in [paragraphView], [closeText] to leave. */
class RemoveAdsBinding(
    private val rootView: ConstraintLayout,
    val animationView: LottieAnimationView,
    val contentLayout: LinearLayout,
    val paragraphView: ParagraphView,
    val mediaView: MediaView,
    val closeText: TextView,
    val termsFrame: FrameLayout,
) : ViewBinding {
    /**
     * Built from views handed in, with no bind or inflate; rootView is what the binding gives as
     * its view.
     */
    override fun getRoot() = rootView
}
