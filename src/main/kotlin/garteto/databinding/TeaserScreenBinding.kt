package garteto.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ds.renlenex.view.button.RenlenexButton
import com.renlenex.studio.reusableviews.mediaView.MediaView

/** The views of layout teaser_screen, in the order that the teaser screen hands them. */
class TeaserScreenBinding(
    val root: ConstraintLayout,
    val mediaView: MediaView,
    val backgroundView: View,
    val cardOfferDiscountNumberTextView: TextView,
    val cardOfferFooterTextView: TextView,
    val cardOfferTitleTextView: TextView,
    val closeButton: FrameLayout,
    val actionButton: RenlenexButton,
    val description: TextView,
    val timerContainer: ConstraintLayout,
    val titleTextView: TextView,
)
