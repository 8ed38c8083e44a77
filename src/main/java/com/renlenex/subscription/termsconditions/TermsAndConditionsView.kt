/*
 * A layout view that shows terms text with clickable links. It inflates its own child layout in
 * init, and loadTerms does the rest: on the first call it gets the view model from the given
 * activity and starts two collectors in a lifecycle scope. One collector writes the terms text
 * into the TextView and the other opens emitted links through DeepLinkRouter; after that, every
 * call asks the view model for data. The lifecycle callbacks add no behaviour of their own.
 */
package com.renlenex.subscription.termsconditions

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.renlenex.subscription.SubscriptionAnalyticsParam
import kotlinx.coroutines.launch
import garteto.databinding.TermsAndConditionsBinding
import garteto.di.AppKoinComponent
import garteto.navigation.DeepLinkRouter
import garteto.theme.ThemeColors
import garteto.viewmodel.SubscriptionTermsAndConditionsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TermsAndConditionsView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), DefaultLifecycleObserver, AppKoinComponent {

    private val viewContext: Context = context
    private var lifecycleOwner: LifecycleOwner? = null
    private var binding: TermsAndConditionsBinding? = null
    private var viewModel: SubscriptionTermsAndConditionsViewModel? = null

    init {
        // Inflated unattached so the call returns the layout's own root for bind; with attach set
        // to true it would return this view instead.
        val view = LayoutInflater.from(context).inflate(R.layout.terms_and_conditions, this, false)
        addView(view)
        binding = TermsAndConditionsBinding.bind(view)

        // Without LinkMovementMethod, link spans in the text would not react to taps.
        binding?.termsTextView?.movementMethod = LinkMovementMethod.getInstance()
        binding?.termsTextView?.highlightColor = ThemeColors.accent.primary.getColorInt()
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Collectors keep running in the owner's scope after detach; with binding null, their
        // later text updates are dropped.
        binding = null
    }

    fun loadTerms(
        fontSize: Int,
        analyticsParam: SubscriptionAnalyticsParam?,
        fragmentActivity: FragmentActivity?,
        termsTextColor: Int?
    ) {
        // The view model and its observers are set up only once
        if (viewModel == null) {
            viewModel = fragmentActivity?.getViewModel<SubscriptionTermsAndConditionsViewModel>()
            // The view tree owner exists only once the view is attached; with neither owner
            // available, the call returns before getData.
            lifecycleOwner = findViewTreeLifecycleOwner() ?: fragmentActivity ?: return
            val scope = lifecycleOwner?.lifecycleScope ?: return

            scope.launch {
                viewModel?.termsText?.collect { text ->
                    binding?.termsTextView?.text = text ?: ""
                }
            }

            // Opens links emitted by the view model
            scope.launch {
                viewModel?.linkFlow?.collect { url ->
                    url?.let { DeepLinkRouter.open(viewContext, it) }
                }
            }
        }
        // Runs on every call, so a later call reloads with a new font size and colour, and the
        // result arrives through the termsText collector.
        viewModel?.getData(fontSize, analyticsParam, termsTextColor)
    }
}
