package garteto.subscription

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renlenex.subscription.gold.TransformableScreenParams

/** A half offer shown as a bottom sheet; its host hears when the sheet goes. */
open class BaseOfferFragment : BottomSheetDialogFragment() {
    /** The host, when it waits for the offer's content to be shown. */
    val screenCallback: OfferScreenCallback? get() = activity as? OfferScreenCallback

    /** The sheet opens whole, not half-way. */
    fun setupScreen() {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // A drag down hides the sheet instead of stopping at the collapsed height.
            skipCollapsed = true
            // Opens at full height at once.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** The close button leaves the offer. */
    fun notifyCloseButtonClicked(transformableScreenParams: TransformableScreenParams?) = dismiss()

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, the close button's included; a host that is not a
        // HalfOfferCallback hears nothing.
        super.onDismiss(dialog)
        (activity as? HalfOfferCallback)?.onOfferDismissed()
    }
}

interface OfferScreenCallback {
    fun triggerSuccessHandleScreenEvent()
    fun onContentReady()
}
