/*
 * Shows a subscription tiers offer screen. On view creation it asks the tiers view model for data,
 * collects its state flow, picks the upsell, pro or gold tier, and binds the title, action button,
 * radio boxes, footer, eyebrow, banner and toggles from that tier. The selection lives in the
 * fields selectedPackageId, proPackageId, planType and replacementMode. bindTiersData sets them,
 * and the radio box, switcher and toggle callbacks change them before rebinding parts of the
 * screen. The action button buys getActivePackageId with the current replacement mode, so
 * bindTiersData must have run before a click does anything useful.
 */
package com.renlenex.subscription.tiers

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ironsource.sdk.mediation.R
import com.renlenex.payment.api.subscription.tiers.domain.TierType
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.RadioBox
import com.renlenex.subscription.TextConfig
import com.renlenex.subscription.config.PlanReplacementMode
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.goldnew.RetentionParams
import com.renlenex.subscription.upsell.SubscriptionUpsellViewModel
import com.renlenex.subscription.viewmodel.PaymentViewModel
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import com.tokens.spacing.SpacingSystem
import kotlinx.coroutines.launch
import garteto.databinding.TiersFragmentLayoutBinding
import garteto.di.AppContextProvider
import garteto.di.AppKoinComponent
import garteto.di.KoinHelper
import garteto.reporting.ErrorReporter
import garteto.model.TiersData
import garteto.model.bindText
import garteto.model.toTouchPoint
import garteto.offer.OfferViewModel
import garteto.settings.tiersUpsellFeatureEnabled
import garteto.text.bindTextConfig
import garteto.toggle.ScreenParams
import garteto.extensions.orFalse
import garteto.viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin

/**
 * The Int passed to the Fragment constructor lets the base class inflate the content view, so
 * onViewCreated receives an already inflated view.
 */
class SubscriptionOfferTiersFragment : Fragment(2131560250), AppKoinComponent {

    private val viewBinding by viewBinding(TiersFragmentLayoutBinding::bind)
    /**
     * viewModel() scopes these two to this fragment, while the sharedViewModel() fields below are
     * scoped to the host activity and shared with its other fragments.
     */
    private val tiersViewModel: TiersOfferViewModel by viewModel()
    private val offerViewModel: OfferViewModel by viewModel()
    /**
     * Read from the "is.gold.screen" argument in onViewCreated. When it is true, the scroll-to-top
     * is skipped, and the footer is not bound once a payment has started.
     */
    var isGoldScreen = false
    private val analyticsViewModel: SubscriptionAnalyticsViewModel by sharedViewModel()
    private val commonViewModel: SubscriptionCommonViewModel by sharedViewModel()
    /**
     * Package id of the chosen radio box, empty until bindTiersData runs. fetchTiersData passes it
     * back so a refetch can keep the selection.
     */
    internal var selectedPackageId = ""
    /**
     * Non-empty only while the bound tier has an enabled toggle with a proPackageId. bindTiersData
     * resets it to "" otherwise.
     */
    internal var proPackageId = ""
    /**
     * Looked up per package in tiersModel.replacementModes, falling back to this value when the
     * map has no entry for the id.
     */
    internal var replacementMode = PlanReplacementMode.IMMEDIATE_WITHOUT_PRORATION
    private var actionUrl = ""
    /**
     * Holds "gold" or "pro" after the first usable state emission and stays empty before it. The
     * switcher flips it, and the toggle refetch sends it in ScreenParams.
     */
    var planType = ""
        private set

    /** The label of the unlock toggle, empty while it is off. */
    var toggleLabel = ""

    internal val paymentViewModel: PaymentViewModel by sharedViewModel()

    private val upsellViewModel: SubscriptionUpsellViewModel by sharedViewModel()

    internal fun getBinding() = viewBinding

    internal fun getTiersViewModel() = tiersViewModel

    internal fun getAnalyticsViewModel() = analyticsViewModel

    /**
     * Example: with planType "pro", proPackageId "p1" and selectedPackageId "s1" the result is
     * "p1". With planType "gold", or an empty proPackageId, it is "s1".
     */
    internal fun getActivePackageId(): String {
        return if (planType == "pro" && proPackageId.isNotEmpty()) {
            proPackageId
        } else {
            selectedPackageId
        }
    }

    /**
     * Copies the four analytics fields into the shape trackScreenOpen takes, turning a null subSid
     * into "".
     */
    private fun analyticCoreParams(params: TransformableScreenParams): AnalyticCoreParams =
        AnalyticCoreParams(
            params.subscriptionAnalyticsParam.source,
            params.subscriptionAnalyticsParam.sourceSid,
            params.subscriptionAnalyticsParam.subSid ?: "",
            params.subscriptionAnalyticsParam.fullScreenOfferId
        )

    /**
     * Keeps null package ids as null entries. A null list gives an empty list.
     */
    private fun packageIdsOf(radioBoxes: List<RadioBox>?): ArrayList<String?> {
        val packageIds = ArrayList<String?>()
        radioBoxes?.forEach { packageIds.add(it.packageId) }
        return packageIds
    }

    /**
     * Package id of the selected radio box, or of the first one when none is selected.
     */
    private fun selectedPackageIdOf(tiersModel: TiersData): String? {
        // Returns the first selected box's id. If that id is null, or no box is selected, it falls
        // through to the first box.
        tiersModel.radioBoxes?.firstOrNull { it.selected }?.packageId?.let { return it }
        return tiersModel.radioBoxes?.getOrNull(0)?.packageId
    }

    /**
     * The request key is the "tiers_data" argument when it is non-empty. Otherwise it is the touch
     * point built from the analytics params, or "" when params is null, which is what the toggle
     * callback passes.
     */
    fun fetchTiersData(
        params: TransformableScreenParams?,
        toggleParams: ScreenParams,
        isRecovery: Boolean
    ) {
        val receivedTiersData = arguments?.getString("tiers_data") ?: ""
        tiersViewModel.fetchTiersData(
            receivedTiersData.ifEmpty {
                params?.subscriptionAnalyticsParam?.toTouchPoint() ?: ""
            },
            toggleParams,
            isRecovery,
            selectedPackageId
        )
    }

    /**
     * Binds the footer text and the footer button from tiersModel.footerTexts / tiersModel.footerButtonTexts.
     * When a non-empty [selectedPackageId] is provided, uses that id directly.
     * When empty, falls back to the selected (or first) radio box's packageId.
     */
    internal fun bindFooter(
        tiersModel: TiersData?,
        selectedPackageId: String,
        transformableScreenParams: TransformableScreenParams?
    ) {
        // ifEmpty turns "" into null so the elvis reaches the radio-box fallback. Example: "" with
        // boxes a (not selected) and b (selected) gives "b".
        val effectiveId = selectedPackageId.ifEmpty { null }
            ?: tiersModel?.let { selectedPackageIdOf(it) }

        // A missing key yields an empty TextConfig, so the footer text view is still made visible,
        // but it is blank.
        val textConfig: TextConfig = tiersModel?.footerTexts?.get(effectiveId)
            ?: TextConfig.createEmpty()
        viewBinding.footerText.run {
            isVisible = true
            setText(textConfig.text, TextView.BufferType.SPANNABLE)
        }

        val textConfigButton: String? = tiersModel?.footerButtonTexts?.get(effectiveId)
        // The color comes from the first radio box, whichever box is selected.
        val buttonColor = tiersModel?.radioBoxes?.firstOrNull()?.selectedColor ?: ""
        val actionUrl = tiersModel?.actionUrl ?: ""

        // Shows the button only for a non-null, non-empty text, and hides it otherwise so a button
        // from a previous package does not linger.
        if (textConfigButton.isNullOrEmpty().not() == true) {
            viewBinding.footerButton.run {
                // The listener captures actionUrl from this tiersModel when the footer is bound,
                // not when it is clicked.
                setOnClickListener { commonViewModel.onActionUrlClick(actionUrl) }
                isVisible = true
                if (buttonColor.isNotEmpty()) {
                    setTextColor(Color.parseColor(buttonColor))
                }
                textConfigButton?.let { bindText(it) }
            }
        } else {
            viewBinding.footerButton.isVisible = false
        }
    }

    /**
     * Rebinds the whole screen from one tier. It runs on each usable state emission and on each
     * switcher flip, and returns without touching any view when the tier is null.
     */
    private fun bindTiersData(
        tiersModel: TiersData?,
        transformableScreenParams: TransformableScreenParams?
    ) {
        tiersModel ?: return

        val pkg = tiersModel.toggle
        // Resetting to "" when the toggle is absent or disabled stops a pro id from an earlier
        // tier from winning in getActivePackageId.
        proPackageId = if (pkg != null && pkg.isEnabled) {
            pkg.proPackageId ?: ""
        } else {
            ""
        }
        actionUrl = tiersModel.actionUrl

        viewBinding.title.bindTextConfig(tiersModel.title)
        // The second argument is 72 multiplied by the system display density, truncated to an Int
        // and then widened back to a Float.
        viewBinding.actionButton.setup(
            tiersModel.button,
            (72 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
        )

        // Button title comes from the pro titles when a pro package is set, otherwise from the selected package.
        val coachMessageKey: String? = if (proPackageId.isNotEmpty()) getActivePackageId() else selectedPackageIdOf(tiersModel)
        val coachMessage = if (proPackageId.isNotEmpty()) tiersModel.proButtonTitles[coachMessageKey] else tiersModel.buttonTitles[coachMessageKey]
        // When the chosen map has no entry for the key, the action button keeps whatever title it
        // had before.
        if (coachMessage != null) {
            viewBinding.actionButton.setTitleText(coachMessage)
        }

        // The button's background color string is parsed here, so the terms share that color.
        viewBinding.termsAndConditions.loadTerms(
            12,
            transformableScreenParams?.subscriptionAnalyticsParam,
            activity,
            Color.parseColor(tiersModel.button.backgroundColor)
        )

        tiersModel.radioBoxes?.let {
            ErrorReporter.log("SubscriptionOfferTiersFragment initData removeAllViews() ", null)
            viewBinding.radioBoxSection.run {
                // Clearing first stops a rebind from appending a second set of boxes. This only
                // happens when radioBoxes is non-null, so a tier without boxes leaves the previous
                // ones in place.
                removeAllViews()
                this.setRadioBoxes(it)
            }
        }
        // The receiver captures this tiersModel, so after a switcher flip the radio box selections
        // look up the newly bound tier's replacement modes, eyebrows and footers.
        viewBinding.radioBoxSection.setEventReceiver {
            (it as? RadioBox)?.let { radioBox ->
                selectedPackageId = radioBox.packageId ?: ""
                replacementMode = tiersModel.replacementModes[selectedPackageId]
                    ?: PlanReplacementMode.IMMEDIATE_WITHOUT_PRORATION
                updateEyebrow(tiersModel, selectedPackageId)
                bindFooter(tiersModel, selectedPackageId, transformableScreenParams)
            }
        }

        // The model's own selection overwrites any earlier choice each time the tier is bound.
        selectedPackageId = selectedPackageIdOf(tiersModel) ?: ""
        replacementMode = tiersModel.replacementModes[selectedPackageId] ?: PlanReplacementMode.IMMEDIATE_WITHOUT_PRORATION
        // The footer is skipped only when a payment has started and this is the gold screen at the
        // same time.
        if (!paymentViewModel.isPaymentStarted || !isGoldScreen) {
            bindFooter(tiersModel, selectedPackageId, transformableScreenParams)
        }
        viewBinding.mediaView.run {
            // The banner view is shown and played only when the tier has a banner. Lottie banners
            // are set not to loop.
            tiersModel.banner?.let {
                bindLifecycle(this@SubscriptionOfferTiersFragment)
                setMediaViewData(MediaViewData(it.type.toString(), it.url))
                if (it.type.toString() == "lottie") {
                    this.setLooping(false)
                }
                this.isVisible = true
                this.play()
            }
        }
        updateEyebrow(tiersModel, selectedPackageId)
        val selectedColor = tiersModel.radioBoxes?.firstOrNull()?.selectedColor ?: ""
        viewBinding.footerButton.run {
            if (selectedColor.isNotEmpty()) {
                setTextColor(Color.parseColor(selectedColor))
            }
        }

        pkg?.let { basicGroupModel ->
            viewBinding.subsToggle.apply {
                isVisible = true
                bind(basicGroupModel)
                setEventReceiver {
                    // Refetches in recovery mode with the current planType and no analytics
                    // params. The new data arrives through the tiersState collection started in
                    // onViewCreated, which rebinds the screen.
                    fetchTiersData(null, ScreenParams(planType, true, true), true)
                }
            }
        } ?: run {
            viewBinding.subsToggle.isVisible = false
        }

        // This must run after subsToggle's visibility is set above, because the spacing is smaller
        // when the toggle is shown.
        viewBinding.toggleSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = (if (viewBinding.subsToggle.isVisible) SpacingSystem.S8 else SpacingSystem.S16).pxValueInt
        }

        tiersModel.freeContinue?.let { bannerModel ->
            if (transformableScreenParams == null)
                return@let
            viewBinding.freeContinue.run {
                bindTextConfig(bannerModel.text)
                setOnClickListener {
                    activity?.finish()
                }
            }
        }

        if (isGoldScreen.not()) {
            // post defers the scroll until after layout. The check guards against the fragment
            // losing its view or being detached before the runnable runs.
            viewBinding.scrollView.post {
                if (view != null && isAdded) {
                    viewBinding.scrollView.scrollTo(0, 0)
                }
            }
        }
    }

    /**
     * Binds the eyebrow TextConfig for [selectedId] from [data].eyebrowConfigs
     * and lays out the screen based on [data].eyebrowPlacement:
     *  - "under_action_button": chains scroll-view, action button, eyebrow and free-continue text vertically.
     *  - anything else:         the scroll-view fills its parent's height.
     */
    internal fun updateEyebrow(data: TiersData?, selectedId: String) {
        val eyebrowConfig = data?.let {
            // An empty selectedId falls back to the selected or first box's id. With no data, the
            // eyebrow is bound to an empty TextConfig.
            it.eyebrowConfigs?.get(selectedId.takeIf { id -> id.isNotEmpty() } ?: selectedPackageIdOf(it))
        } ?: TextConfig.createEmpty()

        viewBinding.eyebrowText.bindTextConfig(eyebrowConfig)

        if (data?.eyebrowPlacement == "under_action_button") {
            // clone copies the root layout's current constraints, the connects chain the views top
            // to bottom, and applyTo writes the result back to the root.
            ConstraintSet().apply {
                clone(viewBinding.rootLayout)
                connect(
                    R.id.scrollView, ConstraintSet.BOTTOM,
                    viewBinding.actionButton.id, ConstraintSet.TOP, 0
                )
                connect(
                    viewBinding.actionButton.id, ConstraintSet.BOTTOM,
                    viewBinding.eyebrowText.id, ConstraintSet.TOP, 0
                )
                connect(
                    viewBinding.eyebrowText.id, ConstraintSet.BOTTOM,
                    viewBinding.freeContinue.id, ConstraintSet.TOP, 0
                )
                applyTo(viewBinding.rootLayout)
            }
        } else {
            viewBinding.scrollView.updateLayoutParams<ViewGroup.LayoutParams> {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * The Koin instance comes from KoinHelper for this fragment, so the viewModel and
     * sharedViewModel delegates above resolve through it.
     */
    override fun getKoin(): Koin =
        KoinHelper.get(this)

    fun provideContext(): Context =
        AppContextProvider.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val transformableScreenParams: TransformableScreenParams? =
            arguments?.getSerializable("extra.subscription.transformable.params") as? TransformableScreenParams
        val receivedTiersData = arguments?.getString("tiers_data") ?: ""

        // The fetch starts before collection begins. tiersState delivers the result once the
        // coroutine below collects it.
        fetchTiersData(
            params = transformableScreenParams,
            toggleParams = ScreenParams(planType, true, false),
            isRecovery = false
        )

        // Defaults to false when there are no arguments or the key is absent.
        isGoldScreen = arguments?.getBoolean("is.gold.screen", false) ?: false
        val tiersState = tiersViewModel.tiersState
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // The collection runs while the view lifecycle is at least CREATED and is cancelled
            // when the view is destroyed.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                tiersState.collect { data ->
                    if (data.goldTier == null && data.proTier == null) return@collect

                    val toggleEnabled = tiersViewModel.tiersUseCase.getSettings()
                    val tierType = tiersViewModel.tiersUseCase.getTierType(
                        transformableScreenParams?.editorUsedToolsGroups ?: emptyList()
                    )

                    upsellViewModel.onTiersLoaded()
                    data.closeButton?.let {
                        commonViewModel.setCloseButton(
                            it.copy(isSubscribedUi = true)
                        )
                    }
                    // orFalse maps a missing toggle item or a null isGold to false. Example: with
                    // no toggleData, planType becomes "pro".
                    planType = if (data.toggleData?.items?.getOrNull(0)?.isGold.orFalse()) {
                        "gold"
                    } else {
                        "pro"
                    }

                    // The upsell tier comes first when the feature setting is on and the tier
                    // exists. A PRO tier type comes next. Otherwise the gold/pro switcher case
                    // picks a tier by planType. The fullScreenOfferId written here changes the
                    // shared params object that later analytics and purchase calls read.
                    val resolvedTierData = when {
                        tiersUpsellFeatureEnabled(toggleEnabled) && data.upsellTier != null -> {
                            viewBinding.switcher.isVisible = false
                            data.upsellTier
                        }

                        tierType == TierType.PRO -> {
                            viewBinding.switcher.isVisible = false
                            transformableScreenParams?.subscriptionAnalyticsParam?.fullScreenOfferId = "pro"
                            data.proTier
                        }

                        else -> {
                            viewBinding.switcher.run {
                                // The switcher is shown only when both tiers and toggleData are
                                // present. Each event flips "gold" to "pro" or back, then rebinds
                                // the matching tier.
                                if (data.goldTier != null && data.proTier != null) {
                                    data.toggleData?.let { toggleData ->
                                        isVisible = true
                                        setToogleData(toggleData)
                                        setEventReceiver {
                                            planType = if (planType == "gold") "pro" else "gold"
                                            bindTiersData(
                                                if (planType == "gold") data.goldTier else data.proTier,
                                                transformableScreenParams
                                            )
                                        }
                                    }
                                } else {
                                    isVisible = false
                                }
                            }

                            transformableScreenParams?.subscriptionAnalyticsParam?.fullScreenOfferId = "gold_pro"
                            if (planType == "gold") {
                                data.goldTier
                            } else {
                                data.proTier
                            }
                        }
                    }
                    bindTiersData(
                        tiersModel = resolvedTierData,
                        transformableScreenParams = transformableScreenParams
                    )
                    val isGoldSubs = data.isGoldSubscription.orFalse()
                    // The click does nothing without params. It reads getActivePackageId and
                    // replacementMode at click time, so it follows the latest radio box or
                    // switcher change.
                    viewBinding.actionButton.setOnClickListener {
                        transformableScreenParams?.let {
                            offerViewModel.purchase(
                                getActivePackageId(),
                                replacementMode,
                                data.purchaseConfig,
                                it.subscriptionAnalyticsParam,
                                isGoldSubs
                            )
                        }
                    }
                    // This branch runs when no "tiers_data" argument was given. Ids are gathered
                    // in gold, pro, upsell order. Example: gold [g1, g2] and pro [p1] give [g1,
                    // g2, p1], which replaces the params' packageIds list.
                    if (receivedTiersData.isNotEmpty().not()) {
                        val packageIds =
                            ArrayList<String?>().apply {
                                data.goldTier?.radioBoxes?.let { addAll(packageIdsOf(it)) }
                                data.proTier?.radioBoxes?.let { addAll(packageIdsOf(it)) }
                                data.upsellTier?.radioBoxes?.let { addAll(packageIdsOf(it)) }
                            }

                        transformableScreenParams?.subscriptionAnalyticsParam?.packageIds?.clear()
                        transformableScreenParams?.subscriptionAnalyticsParam?.packageIds?.addAll(
                            packageIds
                        )

                        if (data.sendPackagesAnalytics == true) {
                            analyticsViewModel.trackPackages(packageIds)
                        }
                        transformableScreenParams?.let { params ->
                            analyticsViewModel.actionEvent.observe(viewLifecycleOwner) {
                                analyticsViewModel.trackScreenOpen(analyticCoreParams(params))
                            }
                        }
                    } else {
                        // When tiers data was passed in, the scroll view's bottom margin is set to
                        // 0 through a clone, change and apply of the root constraints.
                        val set = ConstraintSet()
                        set.clone(viewBinding.rootLayout)
                        set.setMargin(
                            viewBinding.scrollView.id,
                            ConstraintSet.BOTTOM,
                            0
                        )
                        set.applyTo(viewBinding.rootLayout)
                    }
                }
            }
        }
        // This clears loading right after the collection is launched, before any tier data has
        // arrived.
        commonViewModel.setLoading(false)
    }

    companion object {
        /**
         * Writes arguments under the same keys that onViewCreated and fetchTiersData read back.
         * The retention params are stored only when they are non-null.
         */
        fun newInstance(
            transformableScreenParams: TransformableScreenParams,
            tiersData: String,
            retentionParams: RetentionParams?,
            isGoldScreen: Boolean
        ): SubscriptionOfferTiersFragment {
            val fragment = SubscriptionOfferTiersFragment()
            val bundle = Bundle()
            bundle.putSerializable("extra.subscription.transformable.params", transformableScreenParams)
            if (retentionParams != null) {
                bundle.putSerializable("com.renlenex.subscription.retention_params", retentionParams)
            }
            bundle.putString("tiers_data", tiersData)
            bundle.putBoolean("is.gold.screen", isGoldScreen)
            fragment.arguments = bundle
            return fragment
        }
    }
}
