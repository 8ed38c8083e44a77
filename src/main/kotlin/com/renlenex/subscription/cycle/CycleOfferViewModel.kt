package com.renlenex.subscription.cycle

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.subscription.SubscriptionCloseButton
import com.renlenex.subscription.SubscriptionFreeTrialToggle
import com.renlenex.subscription.TextProcessorParam
import com.renlenex.subscription.Tiers
import com.renlenex.subscription.config.PlanReplacementMode
import com.renlenex.subscription.entity.RadioBoxDS
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.viewmodel.PaymentViewModel
import garteto.events.AnalyticsEvent
import garteto.offer.OfferViewModel
import garteto.seemore.SeeMoreData
import garteto.subscription.AnalyticsParamMapper
import garteto.subscription.TiersUseCase
import garteto.subscriptionmodel.TrialRundownOffer
import garteto.tiers.TierItem
import garteto.tiers.TiersData2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The cycle offer as the screen shows it: the plans of each period, the tabs, the trial toggle and the close button. */
data class CycleOfferState(
    val monthly: TiersData2? = null,
    val yearly: TiersData2? = null,
    val closeButton: SubscriptionCloseButton? = null,
    val plan: String = "",
    val tabs: List<TierItem>? = null,
    val freeTrialToggle: SubscriptionFreeTrialToggle? = null,
)

/** The cycle offer of a touch point (the cycle use case's tiers), the plan selected, its trial plan and buying it. */
class CycleOfferViewModel(
    private val tiersUseCase: TiersUseCase,
    private val paymentViewModel: PaymentViewModel,
    private val offerViewModel: OfferViewModel,
) : ViewModel() {
    /**
     * Holds an empty offer until the first non-null tiers arrive.
     */
    private val state = MutableStateFlow(CycleOfferState())
    val offerState: StateFlow<CycleOfferState> = state
    /**
     * Null before the first fetch. Until then the colours are null and the radio boxes get an
     * empty tiers title.
     */
    private var tiers: Tiers? = null
    private var selectedId: String? = null

    /** The offer's plans, its trial plans included. */
    var packageIds: List<String> = emptyList()
        private set
    /**
     * Has no value until hadTrialByPackageList is first called.
     */
    private val hadTrialData = MutableLiveData<Boolean>()

    /** True when none of the plans may be taken with a trial. */
    val hadTrial: LiveData<Boolean> = hadTrialData

    /**
     * Each call starts another collection, and earlier ones keep running until the view model is
     * cleared. Null emissions are skipped, so the last state stays.
     */
    fun fetchTiersData(touchPoint: String) {
        viewModelScope.launch {
            tiersUseCase.fetchTiersData(touchPoint).collect { fetched -> fetched?.let { state.value = it.toState() } }
        }
    }

    /**
     * Besides building the state, this sets tiers, packageIds and selectedId.
     */
    private fun Tiers.toState(): CycleOfferState {
        // Must be set first, because toRadioBox reads tiers for each box's title.
        tiers = this
        val titles = buttonTitles.orEmpty()
        // A null or empty period gives null. The first offer starts selected. Both periods take
        // the first monthly plan as their default id.
        fun period(offers: List<TrialRundownOffer>?) = offers?.takeIf { it.isNotEmpty() }?.let { list ->
            TiersData2(list.mapIndexed { i, offer -> offer.toRadioBox(i == 0) }, monthly?.firstOrNull()?.plans()?.firstOrNull(), titles, titles, descriptions.orEmpty())
        }
        // Only the first plan of each offer counts. Offers without plans are dropped.
        val plans = (monthly.orEmpty() + yearly.orEmpty()).mapNotNull { it.plans()?.firstOrNull() }
        // For example, plans [m1, y1] with trial ids [m1_trial] give [m1, y1, m1_trial].
        packageIds = plans + freeTrialToggle?.trialPackageIds.orEmpty()
        // The first tab picks the monthly plans, as the screen does.
        selectedId = (if (tabs?.firstOrNull()?.selected == true) monthly else yearly ?: monthly)?.firstOrNull()?.plans()?.firstOrNull()
        // Built after tiers is set, so the boxes carry the tiers title.
        return CycleOfferState(period(monthly), period(yearly), closeButton, plan.orEmpty(), tabs, freeTrialToggle)
    }

    private fun TrialRundownOffer.toRadioBox(selected: Boolean): RadioBoxDS {
        // An offer without plans gets an empty id.
        val packageId = plans()?.firstOrNull().orEmpty()
        val empty = TextProcessorParam("")
        return RadioBoxDS(
            packageId, selected, TextProcessorParam(title.orEmpty()), empty, TextProcessorParam(subtitle.orEmpty()), "", "",
            tiers?.title?.text.orEmpty(), "", SeeMoreData(""), packageId, null, null, empty,
        )
    }

    /**
     * A missing tiers, an unknown name or an unparsable colour gives null instead of throwing.
     */
    private fun color(name: String): Int? = tiers?.colors?.get(name)?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    fun getProColor() = color("pro")
    fun getOldGoldColor() = color("old_gold")
    fun getPlusColor() = color("plus")
    fun getPriceColor() = color("price")
    fun getTitleColor() = color("title")

    /**
     * An empty list gives true, since none holds for no elements.
     */
    fun hadTrialByPackageList(packageList: List<String>) {
        hadTrialData.value = packageList.none { paymentViewModel.isTrialEligible(it) }
    }

    /** The toggle's trial plan of [packageId] while [trialEnabled] and the trial may be taken, else the plan itself; it becomes the selected plan. */
    fun getPackageIdForTrial(packageId: String, trialEnabled: Boolean): String {
        // Both "m1" and "m1_trial" give plan "m1" and trialPlan "m1_trial", so either form may be
        // passed in.
        val plan = packageId.removeSuffix("_trial")
        val trialPlan = "${plan}_trial"
        // The trial plan must be listed in the toggle and be eligible. Eligibility is asked only
        // for listed plans.
        val trialAllowed = state.value.freeTrialToggle?.trialPackageIds.orEmpty().contains(trialPlan) && paymentViewModel.isTrialEligible(trialPlan)
        // What is returned becomes the selection, which is what the buy button purchases.
        return (if (trialEnabled && trialAllowed) trialPlan else plan).also { selectedId = it }
    }

    fun getSelectedItemId(): String? = selectedId

    /** Selects the tapped period's tab; the screen shows its plans. */
    fun onTierClick(tab: TierItem, params: TransformableScreenParams?, offer: CycleOfferState, onDone: () -> Unit) {
        // Only the tabs' marks change. selectedId and params are untouched, so the plan to buy
        // does not follow the tab.
        state.value = offer.copy(tabs = offer.tabs?.map { it.copy(selected = it.id == tab.id) })
        onDone()
    }

    fun onTierSelectionChanged(params: TransformableScreenParams?, packageId: String, item: RadioBoxDS, byClick: Boolean) {
        // Only the id is kept. item, params and byClick are not read.
        selectedId = packageId
    }

    /** Buys the selected plan through billing; a plan box tapped ([isSelection]) only selects. */
    fun onCallToActionButtonClicked(params: TransformableScreenParams?, isSelection: Boolean = false) {
        // A call without params buys nothing.
        if (isSelection || params == null) return
        // Always an immediate change without proration. With no selection, an empty id is passed.
        offerViewModel.purchase(selectedId.orEmpty(), PlanReplacementMode.IMMEDIATE_WITHOUT_PRORATION, null, params.subscriptionAnalyticsParam, true)
    }

    fun onOpenLinkButtonClick(params: TransformableScreenParams?) = track("subscription_cycle_button_click", params)

    fun onSeeMoreClick(seeMoreData: SeeMoreData, params: TransformableScreenParams?) = track("subscription_cycle_see_more_click", params)

    /**
     * "package_id" is null while nothing is selected. Without params, the event carries no other
     * keys.
     */
    private fun track(name: String, params: TransformableScreenParams?) = AnalyticUtils.getInstance().track(
        AnalyticsEvent(name, params?.subscriptionAnalyticsParam?.let(AnalyticsParamMapper::map).orEmpty() + ("package_id" to selectedId))
    )
}

/** The cycle offer's view model. */
val subscriptionCycleModule = module {
    // The OfferViewModel is built here, so each CycleOfferViewModel owns its own instance.
    viewModel { CycleOfferViewModel(get(), get(), OfferViewModel(get())) }
}
