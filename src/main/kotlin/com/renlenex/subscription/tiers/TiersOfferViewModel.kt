package com.renlenex.subscription.tiers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.renlenex.payment.api.subscription.tiers.domain.TierType
import garteto.billing.StandInBilling
import garteto.model.TiersData
import garteto.model.TierToggleData
import garteto.model.TiersState
import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings
import garteto.settings.TiersSettings
import garteto.toggle.ScreenParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The tiers paywalls of the settings ("offer_tiers_data_sf") and the paywall's settings ("tiers_paywall_settings"). */
class TiersOfferUseCase(private val remoteSettings: RemoteSettings, private val offerService: SubscriptionOfferService) {
    /** The plans' texts (CharSequence) are read as strings. */
    private val gson = GsonBuilder().registerTypeAdapter(CharSequence::class.java, JsonDeserializer { json, _, _ -> json.asString }).create()

    /**
     * Both fields are nullable, since Gson leaves absent ones null.
     */
    private class Offers(@SerializedName("default_offer_key") val defaultOfferKey: String?, val offers: Map<String, TiersState>?)

    /** [tiersData] itself where it is a paywall's JSON, else the paywall of the touch point it names, else the default one. */
    fun fetchTiers(tiersData: String): TiersState? {
        // A value whose first non-space character is "{" is a paywall's own JSON; the settings are
        // not read then.
        if (tiersData.trimStart().startsWith("{")) return gson.fromJson(tiersData, TiersState::class.java)
        // The setting is read as a raw element and parsed with this gson, so the plans'
        // char-sequence texts deserialize.
        val settings = remoteSettings.getSetting("offer_tiers_data_sf", JsonElement::class.java)?.let { gson.fromJson(it, Offers::class.java) }
        // Null where the setting is missing, has no offers, or the service finds none for the
        // touch point.
        val tiers = settings?.offers?.let { offerService.getOfferByTouchPoint(it, settings.defaultOfferKey, tiersData) } ?: return null
        val current = StandInBilling.currentPackageId()
        // Gold only where billing reports a current package that is one of the gold tier's plans;
        // with no current package it is false.
        return tiers.copy(isGoldSubscription = current != null && tiers.goldTier?.radioBoxes.orEmpty().any { it.packageId == current })
    }

    fun getSettings(): TiersSettings? = remoteSettings.getSetting("tiers_paywall_settings", TiersSettings::class.java)

    /** PRO where the editor used a tool group that only pro unlocks, else GOLD. */
    fun getTierType(editorUsedToolsGroups: List<String>): TierType {
        val proGroups = getSettings()?.proToolGroups.orEmpty()
        // With no settings or no pro groups nothing matches, so GOLD.
        return if (editorUsedToolsGroups.any { it in proGroups }) TierType.PRO else TierType.GOLD
    }
}

/** The tiers paywall's state: the tiers of the touch point, with the pro toggle's state and the user's selection. */
class TiersOfferViewModel(val tiersUseCase: TiersOfferUseCase) : ViewModel() {
    private val state = MutableStateFlow(TiersState())
    val tiersState: StateFlow<TiersState> = state
    /**
     * Kept across fetches; every tier's toggle is shown with this value.
     */
    private var proToggleOn = false

    /** A switched toggle flips the pro add-on; on [isRecovery] the plan [selectedPackageId] stays selected. The tier of [ScreenParams.planType] is put first. */
    fun fetchTiersData(tiersData: String, params: ScreenParams, isRecovery: Boolean, selectedPackageId: String) {
        // Flipped before the fetch; two switched fetches flip it twice, back to where it was.
        if (params.toggleSwitched) proToggleOn = !proToggleOn
        viewModelScope.launch {
            val tiers = tiersUseCase.fetchTiers(tiersData) ?: return@launch
            // Null unless recovering with a non-empty id; then each tier keeps the selection it
            // came with.
            val keep = selectedPackageId.takeIf { isRecovery && it.isNotEmpty() }
            // The plan type shown stays first, so the screen stays on it.
            val items = tiers.toggleData?.items?.takeIf { params.planType.isNotEmpty() }
                ?.sortedByDescending { it.isGold == true == (params.planType == "gold") }
            // Where nothing was sorted, the tiers keep the toggle data they came with.
            state.value = tiers.copy(
                toggleData = items?.let { TierToggleData(it) } ?: tiers.toggleData,
                goldTier = tiers.goldTier?.adjust(keep),
                proTier = tiers.proTier?.adjust(keep),
                upsellTier = tiers.upsellTier?.adjust(keep),
            )
        }
    }

    /** The pro toggle set to [enabled], with the plan [selectedPackageId] kept selected. */
    fun toggle(enabled: Boolean, selectedPackageId: String) {
        // Set first, because adjust writes this value into every tier's toggle.
        proToggleOn = enabled
        val tiers = state.value
        state.value = tiers.copy(
            goldTier = tiers.goldTier?.adjust(selectedPackageId),
            proTier = tiers.proTier?.adjust(selectedPackageId),
            upsellTier = tiers.upsellTier?.adjust(selectedPackageId),
        )
    }

    private fun TiersData.adjust(selected: String?): TiersData {
        // Only a selection that matches a box's package id is applied; with null or an unknown id
        // the boxes stay as they came.
        val boxes = radioBoxes?.takeIf { boxes -> selected != null && boxes.any { it.packageId == selected } }
            ?.map { it.copy(selected = it.packageId == selected) } ?: radioBoxes
        // The toggle always takes proToggleOn, whatever the data said.
        return copy(radioBoxes = boxes, toggle = toggle?.copy(isEnabled = proToggleOn))
    }
}
