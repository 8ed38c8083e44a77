/*
 * Shows a bottom-sheet half screen for a trial rundown. It reads parameters from its arguments,
 * logs a screen-open event, and asks a view model to load rundown data for the touch point. It
 * then draws each non-null state into the title and path views while the view is at least started.
 * A view model shared with the host activity tracks whether a half screen is showing, and
 * dismissing this sheet can clear that flag.
 */
package com.renlenex.subscription.newgold

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.tiers.HalfTrailRundownViewModel
import com.renlenex.subscription.tiers.TrialRunDownHalfScreenParams
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import kotlinx.coroutines.launch
import garteto.databinding.TrialRundownHalfScreenBinding
import garteto.di.AppContextProvider
import garteto.di.AppKoinComponent
import garteto.subscription.TextConfigBinder
import garteto.viewbinding.viewBindingDelegate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionHalfTrialRundownFragment : BottomSheetDialogFragment(), AppKoinComponent {

    private val viewBinding by viewBindingDelegate(this, TrialRundownHalfScreenBinding::bind)

    private val halfTrailRundownViewModel: HalfTrailRundownViewModel by viewModel()
    private val analyticsViewModel: SubscriptionAnalyticsViewModel by viewModel()
    /**
     * Scoped to the activity rather than this fragment, so the shown flag outlives this sheet.
     */
    private val commonViewModel: SubscriptionCommonViewModel by sharedViewModel()

    override fun getTheme() = R.style.BottomSheetDialogThemeBGTransuler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.layout_half_trial_rundown_screen, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only reset the shared state when this is the last fragment left
        if (parentFragmentManager.fragments.size == 1) {
            commonViewModel.setHalfScreenShown(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, or no matching parameters, nothing loads and the sheet stays unbound.
        val arguments = arguments ?: return
        val extraParams = arguments.getSerializable("extra.trial.rundown.params") as? TrialRunDownHalfScreenParams
        val analytics = analyticsViewModel
        extraParams?.let {
            // This return leaves onViewCreated, because let is inline, so a null subSid skips
            // analytics and loading.
            val subSid = it.subSid ?: return
            analytics.trackScreenOpen(AnalyticCoreParams(subSid = subSid, source = "trial_rundown"))
            extraParams.touchPoint.also {
                halfTrailRundownViewModel.loadRundown(it)
            }
            val rundownState = halfTrailRundownViewModel.rundownState
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view falls below STARTED and restarts on return, so
                // the current state is bound again.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    rundownState.collect {
                        if (it != null) {
                            // Set again on each non-null state, replacing the previous listener.
                            viewBinding.closeButton.setOnClickListener {
                                dismiss()
                            }

                            it.textConfig?.let { textBlockConfig ->
                                TextConfigBinder.applyTextConfig(viewBinding.titleTxtView, textBlockConfig)
                            }

                            // The stored colour has '#' added in front, so "FF8800" becomes
                            // "#FF8800".
                            viewBinding.pathView.bind(it, "#${extraParams.colorString}")
                        }
                    }

                }
            }
        }
    }

    /**
     * The context comes from AppContextProvider, not from this fragment's host.
     */
    fun provideContext() = AppContextProvider.getContext()

    companion object
}
