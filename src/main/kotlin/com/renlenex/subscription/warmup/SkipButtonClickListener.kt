package com.renlenex.subscription.warmup

import android.view.View
import androidx.fragment.app.Fragment
import garteto.warmup.WarmUpSharedViewModel
import garteto.warmup.WarmUpSkipButton
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The warm-up's skip button: the pager goes on to its last page, the offer. */
class SkipButtonClickListener(private val fragment: Fragment, private val skipButton: WarmUpSkipButton) : View.OnClickListener {
    override fun onClick(view: View) {
        // The view model is taken from the activity, so the pager and its pages share one
        // instance.
        fragment.requireActivity().getViewModel<WarmUpSharedViewModel>().openTransformableScreen(null, fromSkip = true)
    }
}
