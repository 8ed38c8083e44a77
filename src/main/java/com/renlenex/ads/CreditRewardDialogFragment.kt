/*
 * Shows an ad-for-credits popup whose content comes from CreditRewardViewModel and whose buttons
 * either start a rewarded ad or lead off to subscription. onCreate reads the screen params from
 * the arguments; onViewCreated asks the view model to load the screen, then collects two flows.
 * The uiState flow restyles and fills the views, rebuilds the buttons and logs a screen view on
 * each emission. The adResults flow reacts to each finished ad, which the reward button starts
 * through showAd. It retries when no credits were gained, marks a reward, or plays an animation
 * and closes. Every dismissal goes through dismissWithPopup, which notifies listeners and the
 * popup manager before closing.
 */
package com.renlenex.ads

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.ds.cascade.atoms.button.ButtonIconGravity
import com.ds.cascade.atoms.button.ButtonType
import com.ds.renlenex.view.button.RenlenexButton
import coil.load
import com.renlenex.localnotification.NotifierActions
import com.renlenex.logger.PALog
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.utils.PopupsSynchronizationManager
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.CloseButtonAlignment
import com.renlenex.subscription.ads.CreditRewardViewModel
import com.renlenex.subscription.ads.entities.CreditRewardButtonType
import com.renlenex.subscription.databinding.DialogCreditRewardBinding
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.viewmodel.PaymentViewModel
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import com.tokens.guide.ControlsGuide
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import garteto.adpopup.AdPopupState
import garteto.buttons.ButtonIcon
import garteto.creditreward.AdRewardData
import garteto.creditreward.CreditRewardButton
import garteto.creditreward.CreditRewardState
import garteto.extensions.orFalse
import garteto.extensions.px
import garteto.notification.Notifier
import garteto.numbers.CountUtils
import garteto.popups.PopupListener
import garteto.settings.SettingsProvider
import garteto.tokens.ColorPalette
import garteto.views.setRadius
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.UUID

/**
 * Created through instanceOf, which stores the params under the same bundle key that onCreate
 * reads back.
 */
class CreditRewardDialogFragment : DialogFragment(), PopupListener {

    /**
     * Typed as a plain ViewBinding, so onCreateView casts the result back to
     * DialogCreditRewardBinding before storing it.
     */
    private val bindingInflater: (LayoutInflater) -> ViewBinding =
        DialogCreditRewardBinding::inflate
    private var _binding: DialogCreditRewardBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, so any coroutine touching views
     * must only run while the view exists.
     */
    private val binding get() = this._binding ?: throw IllegalArgumentException(
        "Binding is non-null only after the onCreateView() and before the onDestroyView()"
    )
    /**
     * Stays null when the arguments lack the key or hold another type; then screen-view tracking
     * is skipped and the ad-config check uses an empty touch point.
     */
    private var screenParams: TransformableScreenParams? = null
    private val creditRewardViewModel: CreditRewardViewModel by viewModel()
    private val analyticsViewModel: SubscriptionAnalyticsViewModel by viewModel()
    private val paymentViewModel: PaymentViewModel by inject()
    private val notifier: Notifier by inject()
    /**
     * Counts ad retries made after a zero-credit result; reset to 0 by each uiState emission and
     * compared against maxRetries in onAdFinished.
     */
    private var retryCount = 0
    private var adRewardData: AdRewardData? = null
    private var lottieSource: String? = null
    /**
     * Set once a reward screen is found for a finished ad; the next uiState emission that also
     * carries a lottie URL plays the animation.
     */
    private var rewardGained = false

    /**
     * Replaced in onCreate with a random UUID, so each fragment instance reports its own session
     * id in screen-view analytics.
     */
    private var sessionId = ""
    private var maxRetries = 3
    /**
     * Switched to "ad_credits_gained" after a reward, so screen views tracked later carry that
     * source instead.
     */
    private var analyticsSource = "ad_credits"
    private val settingsProvider by inject<SettingsProvider>()

    companion object {
        private val TAG = CreditRewardDialogFragment::class.java.simpleName
        private val padding = 20.px

        fun instanceOf(params: TransformableScreenParams) = CreditRewardDialogFragment().apply {
            arguments = bundleOf("extra.subscription.transformable.params" to params)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh id per onCreate means a recreated fragment starts a new analytics session.
        sessionId = UUID.randomUUID().toString()
        // DialogFragment applies the style when it builds the dialog, so this must run before
        // onCreateDialog.
        setStyle(STYLE_NO_TITLE, R.style.creditRewardScreenTheme)

        // The safe cast leaves screenParams null instead of crashing when the stored value is
        // missing or of another type.
        this.arguments?.let { args ->
            (args.getSerializable(
                "extra.subscription.transformable.params"
            ) as? TransformableScreenParams)?.let {
                this.screenParams = it
            }
        }
        paymentViewModel.trialState.observe(this) { trialTime ->
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stores the binding before returning the root so that onViewCreated and the collectors
        // can use it.
        bindingInflater(inflater).let {
            this._binding = it as? DialogCreditRewardBinding
            return it.root
        }
    }

    override fun onDestroyView() {
        // Dropped before super so that later reads fail fast instead of holding on to a destroyed
        // view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The activity takes precedence: the parent fragment is told only when the activity does
        // not implement the listener.
        when (activity) {
            is DialogInterface.OnDismissListener -> {
                (activity as DialogInterface.OnDismissListener).onDismiss(dialog)
            }

            else -> {
                when (parentFragment) {
                    is DialogInterface.OnDismissListener -> {
                        (parentFragment as DialogInterface.OnDismissListener).onDismiss(dialog)
                    }
                }
            }
        }
    }

    /**
     * Order matters: listeners and the view model hear of the dismissal and AdPopupState is reset
     * before the dialog closes. dismissAllowingStateLoss lets this run from coroutines even after
     * the state has been saved.
     */
    fun dismissWithPopup(type: PopupsSynchronizationManager.PopupType) {
        notifier.sendAction(NotifierActions.ACTION_SEND_CREDIT_INFO)
        creditRewardViewModel.onDismissed()
        PopupsSynchronizationManager.onPopupDismissed(type)
        AdPopupState.reset()
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()

        // Window animations are cleared again at onViewCreated, onStart and onResume so the dialog
        // appears and changes without animating.
        dialog?.window?.setWindowAnimations(0)
        // With cancelling off, back presses and outside taps do nothing; only the close,
        // subscription and ad-result paths close the dialog.
        dialog?.setCancelable(false)
        // Runs on every resume, including a return from the ad.
        paymentViewModel.refreshSubscription()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(0)
        // The ad-result collector starts before the uiState collector; both are restarted whenever
        // the fragment comes back to at least CREATED.
        creditRewardViewModel.loadScreen()
        onAdFinished(creditRewardViewModel.adResults, Lifecycle.State.CREATED)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                creditRewardViewModel.uiState.collect { uiState ->
                    if (uiState !is CreditRewardState) return@collect
                    PALog.log(TAG, "initializing views")
                    lottieSource = uiState.lottieUrl
                    retryCount = 0
                    // 3 is passed as the default when the state gives no usable retry limit.
                    maxRetries = CountUtils.orDefault(3, uiState.maxRetries)
                    with(binding) {
                        rlAd.setRadius(8.px)
                        rlAd.setBackgroundColor(ColorPalette.Backgrounds.Primary.color())
                        rlAd.visibility = View.VISIBLE

                        layoutLoading.setBackgroundColor(ColorPalette.Backgrounds.Primary.color())
                        layoutLoading.visibility = View.GONE

                        tvCredits.setTextColor(ColorPalette.Texts.ChipTextColors.color())
                        viewLoader.setBackgroundColor(ColorUtils.setAlphaComponent(
                            ColorPalette.Backgrounds.Overlay.baseColor(), 80
                        ))
                    }
                    adRewardData = uiState.adRewardData
                    // With no closeButton data, btnDismiss keeps its layout defaults and gets no
                    // click listener here.
                    uiState.closeButton?.let { closeButton ->
                        with(binding) {
                            if (!closeButton.show) {
                                btnDismiss.visibility = View.GONE
                            } else {
                                if (!closeButton.icUrl.isNullOrEmpty()) {
                                    closeBtn.load(closeButton.icUrl)
                                }
                                // For LEFT, the layout's constraints are copied, the button's END
                                // anchor is removed and its START is tied to the parent's START,
                                // which moves the button to the left edge.
                                if (closeButton.alignment == CloseButtonAlignment.LEFT) {
                                    ConstraintSet().apply {
                                        clone(binding.rootLayout)
                                        clear(binding.btnDismiss.id, ConstraintSet.END)
                                        connect(binding.btnDismiss.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                                    }.applyTo(binding.rootLayout)
                                }
                                btnDismiss.setOnClickListener {
                                    dismissWithPopup(PopupsSynchronizationManager.PopupType.SUBSCRIPTION_FULL_SCREEN)
                                }
                            }
                        }
                    }
                    with(binding) {
                        uiState.bannerData?.let { banner.bind(it, null) }
                        // A missing header or description hides its view; the text set here may be
                        // replaced below once the credit count is substituted.
                        uiState.header?.let { message ->
                            headerTxtView.text = message
                            headerTxtView.setTextColor(ColorPalette.Texts.ChipTextColors.color())
                        } ?: run {
                            headerTxtView.visibility = View.GONE
                        }

                        uiState.description?.let { message ->
                            descriptionTxtView.text = message
                            descriptionTxtView.setTextColor(ColorPalette.Texts.ChipTextColors.color())
                        } ?: run {
                            descriptionTxtView.visibility = View.GONE
                        }
                    }
                    // Covers the case where the reward arrived before this emission: rewardGained
                    // was set in onAdFinished and the animation now plays with the new URL.
                    if (lottieSource != null && rewardGained) {
                        showLottieAnimation()
                    }
                    val buttons = uiState.buttons
                    // The "%s:credits" token is replaced with the count; for example, credits = 3
                    // and headerPlural "Earn %s:credits credits" give "Earn 3 credits". Counts of
                    // 1 or less use header instead.
                    uiState.credits?.let {
                        if (it > 1) {
                            uiState.headerPlural?.let { message ->
                                binding.headerTxtView.text = message.replace("%s:credits", it.toString())
                            } ?: run {
                                val message = ""
                                binding.headerTxtView.text = message.replace("%s:credits", it.toString())
                            }

                            uiState.description?.let { message ->
                                binding.descriptionTxtView.text = message.replace("%s:credits", it.toString())
                            } ?: run {
                                val message = ""
                                binding.descriptionTxtView.text = message.replace("%s:credits", it.toString())
                            }
                        } else {
                            uiState.header?.let { message ->
                                binding.headerTxtView.text = message.replace("%s:credits", it.toString())
                            } ?: run {
                                val message = ""
                                binding.headerTxtView.text = message.replace("%s:credits", it.toString())
                            }

                            uiState.description?.let { message ->
                                binding.descriptionTxtView.text = message.replace("%s:credits", it.toString())
                            } ?: run {
                                val message = ""
                                binding.descriptionTxtView.text = message.replace("%s:credits", it.toString())
                            }
                        }
                        // When ads are off for this touch point, the reward button is left out. A
                        // state without credits always keeps it.
                        if (!creditRewardViewModel.adsConfig.isEnabled(screenParams?.subscriptionAnalyticsParam?.touchPoint.orEmpty())) {
                            addButtons(buttons, true)
                        } else {
                            addButtons(buttons, false)
                        }
                    } ?: run {
                        addButtons(buttons, false)
                    }

                    // Tracked on every uiState emission, not once per dialog, using the current
                    // analyticsSource.
                    if (screenParams != null) {
                        with(screenParams!!) {
                            analyticsViewModel.trackScreenView(
                                AnalyticCoreParams(
                                    subscriptionAnalyticsParam.source,
                                    subscriptionAnalyticsParam.subSid.orEmpty(),
                                    this@CreditRewardDialogFragment.sessionId,
                                    this@CreditRewardDialogFragment.analyticsSource
                                ),
                                screenName = SourceParam.POPUP.value
                            )
                        }
                    }
                }
            }
        }
    }

    // activateAd = true leaves the reward button out
    private fun addButtons(buttons: List<CreditRewardButton>, activateAd: Boolean = false) {
        // Clearing first stops repeated emissions from stacking duplicate buttons; an empty list
        // closes the dialog at once.
        binding.btnContainer.removeAllViews()
        if (buttons.isEmpty()) {
            dismissWithPopup(PopupsSynchronizationManager.PopupType.SUBSCRIPTION_FULL_SCREEN)
        } else {
            buttons.forEach { item ->
                when (item.type) {
                    CreditRewardButtonType.REWARD -> {
                        if (!activateAd) {
                            // With no context (fragment detached), the button is silently skipped.
                            context?.let { ctx ->
                                RenlenexButton(ctx, 0).apply {
                                    id = View.generateViewId()
                                    setControl(ControlsGuide.XL)
                                    setButtonType(ButtonType.FILLED)
                                    setButtonColor(ColorPalette.Buttons.PrimaryActionButtonColors)
                                    text = item.text
                                    setIcon(
                                        ButtonIcon(
                                            ContextCompat.getDrawable(context, R.drawable.flash_for_secondary_button),
                                            ButtonIconGravity.TEXT_START, true
                                        )
                                    )
                                    // The reward button shows the ad; its end comes back through onAdFinished.
                                    setOnClickListener {
                                        // The ad outcome is not handled here; it comes back as an
                                        // Int on adResults, handled in onAdFinished.
                                        creditRewardViewModel.showAd()
                                    }
                                }.let { actionBtn ->
                                    val lp = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                    // Buttons are added in list order, each 16px below the
                                    // previous one.
                                    lp.topMargin = 16.px
                                    binding.btnContainer.addView(actionBtn, lp)
                                }
                            }
                        }
                    }

                    CreditRewardButtonType.SUBSCRIPTION -> {
                        // The alternative label wins only if the country allows Pro Monthly and
                        // the label is not blank; otherwise item.text is shown.
                        val isCountryAllowedForProMonthly = paymentViewModel.isCountryAllowedForProMonthly
                        context?.let { ctx ->
                            RenlenexButton(ctx, 0).apply {
                                id = View.generateViewId()
                                setControl(ControlsGuide.XL)
                                setButtonType(ButtonType.FILLED)
                                setButtonColor(ColorPalette.Buttons.SecondaryActionButtonColors)
                                text = if (isCountryAllowedForProMonthly && !item.alternativeText.isNullOrBlank()) {
                                    item.alternativeText
                                } else {
                                    item.text
                                }
                                setOnClickListener {
                                    // The subscription button only closes the popup under the
                                    // SUBSCRIPTION_FULL_SCREEN type.
                                    dismissWithPopup(PopupsSynchronizationManager.PopupType.SUBSCRIPTION_FULL_SCREEN)
                                }
                            }.let { actionBtn ->
                                val lp = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                lp.topMargin = 16.px
                                binding.btnContainer.addView(actionBtn, lp)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses lottieSource as it is at call time and needs a live binding; it plays once because
     * looping is turned off.
     */
    fun showLottieAnimation() {
        binding.lottieView.apply {
            visibility = View.VISIBLE
            setMediaViewData(
                MediaViewData(
                "lottie",
                lottieSource
            )
            )
            play()
            setLooping(false)
        }
    }

    /**
     * Each emitted Int is the outcome of one ad. For example, with retries enabled and maxRetries
     * = 3, zero results at retryCount 0, 1 and 2 each trigger retryAd, and a fourth zero falls
     * through to the else branch.
     */
    private fun onAdFinished(messages: Flow<Int?>, state: Lifecycle.State) {
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                messages.collect { diff ->
                    diff ?: return@collect
                    PALog.log(TAG, "diff: $diff, shouldretry: ${adRewardData?.retryEnabled.orFalse() && retryCount < maxRetries}")
                    if (diff == 0 && adRewardData?.retryEnabled.orFalse() && retryCount < maxRetries) {
                        retryCount++
                        creditRewardViewModel.retryAd()
                        return@collect
                    } else {
                        // Listeners are told about the credit info before the reward lookup, on
                        // every non-retry result.
                        notifier.sendAction(NotifierActions.ACTION_SEND_CREDIT_INFO)
                        // The reward screen is the entry whose id matches the second screen id;
                        // when screenIds has fewer than two entries, getOrNull(1) yields null.
                        val reward = creditRewardViewModel.rewardInfo?.screens?.find {
                            it.id == creditRewardViewModel.rewardInfo?.screenIds?.getOrNull(1)
                        }
                        if (reward != null) {
                            analyticsSource = "ad_credits_gained"
                            // The dialog stays open here; rewardGained makes the next uiState
                            // emission that carries a lottie URL play the animation.
                            creditRewardViewModel.onCreditsGained(diff)
                            rewardGained = true
                        } else if (lottieSource == null) {
                            // With no reward screen and no animation to show, the popup closes
                            // under the AD type.
                            dismissWithPopup(PopupsSynchronizationManager.PopupType.AD)
                            return@collect
                        } else {
                            showLottieAnimation()
                            // The dismissal waits one second after starting the animation; if the
                            // lifecycle drops below the collected state meanwhile,
                            // repeatOnLifecycle cancels the delay and the dismissal does not run.
                            delay(1000)
                            dismissWithPopup(PopupsSynchronizationManager.PopupType.AD)
                            return@collect
                        }
                    }
                }
            }
        }
    }
}
