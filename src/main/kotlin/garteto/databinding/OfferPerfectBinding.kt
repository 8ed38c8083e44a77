/*
 * Holds the perfect offer's views under a ConstraintLayout root; the caller finds and passes all
 * nine, since the class has no inflate or bind method. getRoot returns rootLayout, so ViewBinding
 * users reach that same container.
 */
package garteto.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.subscription.termsconditions.TermsAndConditionsView
import com.renlenex.subscription.viewcomponent.SubscriptionBannerView

/** The views of the perfect offer. */
class OfferPerfectBinding(
    val rootLayout: ConstraintLayout,
    val container: LinearLayout,
    val closeButton: ImageView,
    val paragraphContainer: LinearLayout,
    val subtitleText: TextView,
    val titleText: TextView,
    val logoImage: SimpleDraweeView,
    val subscriptionBannerView: SubscriptionBannerView,
    val termsView: TermsAndConditionsView,
) : ViewBinding {
    override fun getRoot() = rootLayout
}
