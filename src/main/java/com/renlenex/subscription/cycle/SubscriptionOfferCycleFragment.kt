/*
 * Shows a subscription offer screen whose plan cards, prices and colors come from the offer state
 * that CycleOfferViewModel emits after fetchTiersData receives a tiers JSON string. onViewCreated
 * reads the arguments, starts the fetch, then collects offerState. Each emission that has a
 * monthly or yearly tier set picks the active set and billing period and passes it to initData.
 * initData fills the radio box section and picks the selected package, then calls
 * updateSelectedProduct to paint the title, CTA price, banner and description. The mutable fields
 * (currentPlan, billingPeriod, selectedPackageId, trialEnabled and the price maps) are shared with
 * TrialToggleCheckedFunction, which rewrites them when the trial toggle changes.
 */
package com.renlenex.subscription.cycle

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renlenex.extensions.android.observeChanges
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.SubscriptionFreeTrialToggle
import com.renlenex.subscription.SubscriptionSimpleBanner
import com.renlenex.subscription.entity.RadioBoxDS
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.transformable.TransformableViewModel
import com.renlenex.subscription.viewmodel.PaymentViewModel
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import com.tokens.spacing.SpacingSystem
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import garteto.databinding.CycleFragmentLayoutBinding
import garteto.di.AppKoinComponent
import garteto.reporting.ErrorReporter
import garteto.subscription.AnalyticsParamMapper
import garteto.tiers.TierItem
import garteto.tiers.TiersData2
import garteto.viewbinding.ActivityLifecycleBinder
import garteto.viewmodel.ExtraViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

public class SubscriptionOfferCycleFragment : Fragment(R.layout.cycle_fragment_layout), AppKoinComponent {
    internal val viewBinding: CycleFragmentLayoutBinding by ActivityLifecycleBinder.viewBinding(this, CycleFragmentLayoutBinding::bind)

    internal val cycleViewModel: CycleOfferViewModel by viewModel()

    private val extraViewModel: ExtraViewModel by viewModel()

    /**
     * Obtained through Koin's sharedViewModel, so this and the other shared view models are the
     * same instances that other screens of the hosting activity use, unlike the fragment-scoped
     * viewModel() ones above.
     */
    internal val analyticsViewModel: SubscriptionAnalyticsViewModel by sharedViewModel()

    private val commonViewModel: SubscriptionCommonViewModel by sharedViewModel()

    private val transformableViewModel: TransformableViewModel by sharedViewModel()

    private val paymentViewModel: PaymentViewModel by sharedViewModel()

    /**
     * Set in initData to the active product's position in the product list, -1 when no product
     * matches, and null when the tier set has no product list.
     */
    private var selectedIndex: Int? = null
    internal var freeTrialToggle: SubscriptionFreeTrialToggle? = null
    /**
     * Starts true and is flipped only by TrialToggleCheckedFunction; updateSelectedProduct reads
     * it to choose between the yearly and monthly price maps.
     */
    internal var trialEnabled: Boolean = true
    /**
     * Holds "monthly" or "yearly". It is set when the active tier set is chosen and again when a
     * radio box is clicked.
     */
    private var billingPeriod: String = ""
    private var selectedIdentifier: String = ""
    internal var selectedPackageId: String = ""
    private var currentPlan: String = ""
    /**
     * Both maps are keyed by package id and copied from the active tier set in initData, so the
     * toggle handler can update the CTA text without the tier object.
     */
    internal var yearlyPrices: Map<String, String> = emptyMap()
    internal var monthlyPrices: Map<String, String> = emptyMap()

    /**
     * Each color is fetched from the view model once, on first access. Unsynchronized lazy means
     * it must be read from the main thread only.
     */
    private val proColor: Int? by lazy(LazyThreadSafetyMode.NONE) { cycleViewModel.getProColor() }
    private val oldGoldColor: Int? by lazy(LazyThreadSafetyMode.NONE) { cycleViewModel.getOldGoldColor() }
    private val plusColor: Int? by lazy(LazyThreadSafetyMode.NONE) { cycleViewModel.getPlusColor() }
    private val priceColor: Int? by lazy(LazyThreadSafetyMode.NONE) { cycleViewModel.getPriceColor() }
    private val titleColor: Int? by lazy(LazyThreadSafetyMode.NONE) { cycleViewModel.getTitleColor() }

    /**
     * Null while no plan is known, so callers can apply their own fallback. A known plan whose
     * color is missing also gives null (for example "old_gold" with no oldGoldColor). Any other
     * plan name gives Color.GREEN.
     */
    private val planColorOrNull: Int?
        get() = if (currentPlan.isNotEmpty()) {
            when (currentPlan) {
                "pro" -> proColor
                "plus" -> plusColor
                "old_gold" -> oldGoldColor
                else -> Color.GREEN
            }
        } else null

    /**
     * Never null: every missing color becomes Color.GREEN. With no plan yet, the package id
     * decides, e.g. selectedPackageId "x_pro_y" gives proColor and "x_plus" gives plusColor.
     */
    internal val planColor: Int
        get() = if (currentPlan.isNotEmpty()) {
            when (currentPlan) {
                "pro" -> proColor ?: Color.GREEN
                "plus" -> plusColor ?: Color.GREEN
                "old_gold" -> oldGoldColor ?: Color.GREEN
                else -> Color.GREEN
            }
        } else if (selectedPackageId.contains("pro")) proColor ?: Color.GREEN
        else plusColor ?: Color.GREEN

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The as? cast yields null both when the argument is absent and when it holds another
        // type.
        val fullScreenParams = arguments?.getSerializable("extra.subscription.transformable.params") as? TransformableScreenParams
        val subscriptionDataJsonExtra = arguments?.getString("tiers_data").orEmpty()
        // An explicit tiers_data argument wins; otherwise the touch point derived from the
        // analytics param is used, and an empty string if neither exists. The emptiness of
        // subscriptionDataJsonExtra later decides whether package analytics run.
        val subscriptionDataJson = subscriptionDataJsonExtra.ifEmpty {
            fullScreenParams?.subscriptionAnalyticsParam?.let { subscriptionAnalyticsParam: SubscriptionAnalyticsParam ->
                AnalyticsParamMapper.toTouchPoint(subscriptionAnalyticsParam).orEmpty()
            }.orEmpty()
        }
        cycleViewModel.fetchTiersData(subscriptionDataJson)
        arguments?.getBoolean("is.gold.screen", false) ?: false
        val offerStateFlow = cycleViewModel.offerState
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled with
            // the view, so emissions never touch a destroyed binding.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                offerStateFlow.collect { offerState ->
                    val proMonthly: TiersData2? = offerState.monthly
                    val proYearly: TiersData2? = offerState.yearly
                    // Emissions carrying neither tier set are ignored entirely, including the
                    // close button.
                    if (proMonthly != null || proYearly != null) {
                        offerState.closeButton?.let {
                            commonViewModel.setCloseButton(it.copy(isEnabled = true))
                        }
                        currentPlan = offerState.plan
                        val tiers = offerState.tabs

                        // The switcher is shown only when both periods exist and tabs are present,
                        // and hidden when either period is missing. With both periods but no tabs,
                        // its visibility is left unchanged.
                        if (proMonthly != null && proYearly != null) {
                            if (tiers != null) {
                                viewBinding.cycleSwitcher.visibility = View.VISIBLE
                                viewBinding.cycleSwitcher.setItems(tiers)
                                viewBinding.cycleSwitcher.setEventReceiver {
                                    cycleViewModel.onTierClick(it, fullScreenParams, offerState) {}
                                }
                            }
                        } else {
                            viewBinding.cycleSwitcher.visibility = View.GONE
                        }
                        // A single available set always wins. With both present, the first tab's
                        // selected flag decides: tabs [selected=false, selected=true] give yearly.
                        // With no tabs, yearly is used.
                        val activeTiers = when {
                            proMonthly != null && proYearly == null -> {
                                billingPeriod = "monthly"
                                proMonthly
                            }

                            proMonthly == null && proYearly != null -> {
                                billingPeriod = "yearly"
                                proYearly
                            }

                            else -> {
                                if (tiers != null) {
                                    // The first tab decides whether the monthly tiers are shown by default
                                    val firstTier: TierItem? = tiers.getOrNull(0)
                                    val isMonthlyDefault = firstTier?.selected ?: false
                                    if (isMonthlyDefault) {
                                        billingPeriod = "monthly"
                                        proMonthly
                                    } else {
                                        billingPeriod = "yearly"
                                        proYearly
                                    }
                                } else {
                                    billingPeriod = "yearly"
                                    proYearly
                                }
                            }
                        }
                        // Runs before the trial toggle wiring below, so the trial package swap
                        // inside initData only sees a toggle that an earlier emission stored.
                        initData(activeTiers, fullScreenParams)
                        val packageList = cycleViewModel.packageIds
                        cycleViewModel.hadTrialByPackageList(packageList)
                        if (tiers != null) {
                            // The trial toggle is wired only when the second tab is the selected
                            // one.
                            val tabSwitcherItem = tiers.getOrNull(1)
                            if (tabSwitcherItem?.selected == true) {
                                val freeTrialToggle = offerState.freeTrialToggle
                                if (freeTrialToggle != null) {
                                    this@SubscriptionOfferCycleFragment.freeTrialToggle = freeTrialToggle
                                    paymentViewModel.checkTrialEligibility(packageList)
                                    paymentViewModel.trialStatus.observeChanges(viewLifecycleOwner) { trialMap: Map<String, Boolean> ->
                                        val isEnabled = trialMap.any { it.value }
                                        freeTrialToggle.setToggleEnabled(isEnabled)
                                    }
                                    cycleViewModel.hadTrial.observe(viewLifecycleOwner, FreeTrialToggleListener(this@SubscriptionOfferCycleFragment, freeTrialToggle))
                                }
                            }
                        }
                        // A CTA click runs the link handler first and then the call-to-action
                        // handler, in that order.
                        viewBinding.ctaButton.setOnClickListener {
                            with(cycleViewModel) {
                                onOpenLinkButtonClick(fullScreenParams)
                                onCallToActionButtonClicked(fullScreenParams)
                            }
                        }
                        val packageIds: ArrayList<String?> = ArrayList()

                        // Package analytics run only when the screen was opened without an
                        // explicit tiers_data argument.
                        if (subscriptionDataJsonExtra.isEmpty()) {
                            proMonthly?.products
                                ?.let { packageIds.addAll(extractPackageIds(it)) }
                            proYearly?.products
                                ?.let { packageIds.addAll(extractPackageIds(it)) }

                            // Clearing and then adding replaces the params' package list with the
                            // monthly ids followed by the yearly ids, keeping null ids.
                            fullScreenParams?.subscriptionAnalyticsParam?.packageIds?.clear()
                            fullScreenParams?.subscriptionAnalyticsParam?.packageIds?.addAll(packageIds)

                            analyticsViewModel.trackPackages(packageIds)
                            fullScreenParams?.subscriptionAnalyticsParam?.fullScreenOfferId = "gold_pro_cycle"

                            fullScreenParams?.let { params ->
                                analyticsViewModel.trialToggleEnabled.observe(viewLifecycleOwner) { isEnabled ->
                                    params.subscriptionAnalyticsParam?.packageIds?.clear()
                                    // Both branches rewrite the prefix; only the enabled branch
                                    // also strips "_trial". For example, "gold_gold_x_trial"
                                    // becomes "gold_monthly_x" when enabled and
                                    // "gold_monthly_x_trial" when disabled.
                                    val selectedItemId = when (isEnabled) {
                                        true -> {
                                            cycleViewModel.getSelectedItemId()?.replace("gold_gold_", "gold_monthly_")
                                                ?.replace("_trial", "")
                                        }

                                        else -> {
                                            cycleViewModel.getSelectedItemId()?.replace("gold_gold_", "gold_monthly_")
                                        }
                                    }
                                    params.subscriptionAnalyticsParam?.selectedItemId = selectedItemId
                                }
                            }
                        }
                    }
                }
            }
        }
        // Loading is cleared right after the collector is launched, not when the first offer
        // arrives.
        commonViewModel.setLoading(false)
    }

    private fun initData(activeTiersList: TiersData2?, fullScreenParams: TransformableScreenParams?) {
        // A null tier set leaves the current UI and fields untouched.
        if (activeTiersList == null) return
        val selectedPlatformProductId: List<RadioBoxDS>? = activeTiersList.products

        selectedPlatformProductId?.let { list ->
            ErrorReporter.log("SubscriptionOfferCycleFragment initData removeAllViews() ", null)
            // The old children are removed before setBenefitsView, so each emission rebuilds the
            // section from the new list.
            viewBinding.radioBoxSection.removeAllViews()
            viewBinding.radioBoxSection.setScreenColor(planColorOrNull)
            viewBinding.radioBoxSection.setBenefitsView(list)
        }
        // On click, the period is monthly only if the id equals monthlyPackageId; any other id
        // counts as yearly. This handler does not call updateSelectedProduct.
        viewBinding.radioBoxSection.setEventReceiver { item ->
            selectedPackageId = item.packageId ?: ""
            val isMonthlySelected = activeTiersList.monthlyPackageId == selectedPackageId
            billingPeriod = if (isMonthlySelected) "monthly" else "yearly"
            with(cycleViewModel) {
                onCallToActionButtonClicked(fullScreenParams, true)
                onTierSelectionChanged(fullScreenParams, selectedPackageId, item, byClick = true)
            }

        }

        yearlyPrices = activeTiersList.yearlyPrices
        monthlyPrices = activeTiersList.monthlyPrices

        // Picks the first product flagged selected, else the first product, else an empty id. For
        // products [A, B(selected)], B is chosen and selectedIndex becomes 1.
        selectedPackageId = selectedPlatformProductId?.firstOrNull { it.selected }?.packageId
            ?: selectedPlatformProductId?.getOrNull(0)?.packageId.orEmpty()
        val activeProduct: RadioBoxDS? = selectedPlatformProductId?.firstOrNull { it.packageId == selectedPackageId }
        selectedIndex = selectedPlatformProductId?.indexOf(activeProduct)

        // Update selectedPackageId based on toggle state
        if (freeTrialToggle != null && billingPeriod == "yearly") {
            // The swap happens after activeProduct is resolved, so the product shown stays the
            // untoggled one, while price and description lookups use the swapped id.
            selectedPackageId = cycleViewModel.getPackageIdForTrial(selectedPackageId, trialEnabled)
        }

        updateSelectedProduct(activeTiersList, activeProduct, fullScreenParams)

        // Update toggle colors for the yearly period
        if (billingPeriod == "yearly") {
            // The toggle track and radio box texts are restyled only for the yearly period.
            viewBinding.trialToggle.setTrackDrawable(planColor)
            viewBinding.radioBoxSection.updateTextVisibility(trialEnabled)
        }

        // Load terms with the plan color
        viewBinding.termsAndConditions.loadTerms(12, fullScreenParams?.subscriptionAnalyticsParam, activity, planColor)

    }

    private fun updateSelectedProduct(
        activeTiersList: TiersData2,
        activeProduct: RadioBoxDS?,
        fullScreenParams: TransformableScreenParams?
    ) {
        // Unlike planColor, this can stay null when the fallback color is missing. In that case
        // the CTA background and the see-more styling are skipped.
        val screenColor: Int? = planColorOrNull ?: if (selectedPackageId.contains("pro")) proColor else plusColor
        val bannerInfo: SubscriptionSimpleBanner? = activeProduct?.banner
        val screenTitle = activeProduct?.screenTitle
        val screenSubTitle = activeProduct?.screenSubTitle
        // The title and subtitle are shown only when non-empty; otherwise their previous text and
        // visibility remain.
        if (!screenTitle.isNullOrEmpty()) {
            viewBinding.title.apply {
                text = screenTitle
                visibility = View.VISIBLE
                titleColor?.let { setTextColor(it) }
            }
        }
        if (!screenSubTitle.isNullOrEmpty()) {
            viewBinding.subTitle.apply {
                text = screenSubTitle
                visibility = View.VISIBLE
                titleColor?.let { setTextColor(it) }
            }
        }
        // Set button background color based on current plan
        screenColor?.let { color ->
            val colors = intArrayOf(color, color)
            // Two identical stops give a flat fill, used only to get rounded corners.
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                colors
            )
            gradientDrawable.cornerRadius = SpacingSystem.S72.pxValue

            viewBinding.ctaButton.apply {
                // The yearly map is used only when the trial is enabled, the period is yearly and
                // a toggle exists; every other case reads the monthly map. A missing key sets the
                // text to null.
                text = when (trialEnabled && billingPeriod == "yearly" && freeTrialToggle != null) {
                    true -> activeTiersList.yearlyPrices[selectedPackageId]
                    else -> activeTiersList.monthlyPrices[selectedPackageId]
                }
                background = gradientDrawable
                priceColor?.let { setTextColor(it) }
            }
        }
        bannerInfo?.let { banner ->
            viewBinding.mediaView.bindLifecycle(this@SubscriptionOfferCycleFragment)
            viewBinding.mediaView.setMediaViewData(
                MediaViewData(banner.bannerType.toString(), banner.url)
            )
            // Lottie banners play once instead of looping.
            if (banner.bannerType.toString() == "lottie") {
                viewBinding.mediaView.setLooping(false)
            }
            viewBinding.mediaView.visibility = View.VISIBLE
            viewBinding.mediaView.play()
        }
        viewBinding.description.apply {
            // The description is looked up by the possibly trial-swapped package id. A missing
            // entry leaves the view unchanged.
            val titleText = activeTiersList.descriptions[selectedPackageId]
            if (titleText != null) {
                text = titleText
                visibility = View.VISIBLE
                titleColor?.let { setTextColor(it) }
            }
        }

        selectedIdentifier = activeProduct?.identifier ?: ""

        // Set see more text from SeeMoreData
        activeProduct?.seeMoreData?.let { seeMoreData ->
            if (seeMoreData.text.isNotEmpty()) {
                // The underline covers the whole text, from 0 to its length.
                val spannableString = SpannableString(seeMoreData.text)
                spannableString.setSpan(
                    UnderlineSpan(),
                    0,
                    seeMoreData.text.length,
                    0
                )
                viewBinding.seeMore.apply {
                    text = spannableString
                    visibility = View.VISIBLE
                    // Set styling
                    screenColor?.let {
                        // Both the color and the click handler are applied only when a screen
                        // color exists.
                        setTextColor(it)
                        setOnClickListener {
                            cycleViewModel.onSeeMoreClick(seeMoreData, fullScreenParams)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an empty list for null input; otherwise it returns ids in product order, with null
     * ids kept.
     */
    private fun extractPackageIds(products: List<RadioBoxDS>?): ArrayList<String?> {
        val packageIds: ArrayList<String?> = ArrayList()
        if (products != null) {
            for (ds in products) {
                packageIds.add(ds.packageId)
            }
        }
        return packageIds
    }

    companion object
}
