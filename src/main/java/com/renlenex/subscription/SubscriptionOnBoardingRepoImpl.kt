/*
 * Supplies subscription onboarding cards, alert screens and congrats flags from remote settings
 * and two boolean preferences. Suspend paths read settings with getAsync and synchronous ones with
 * getOrNull, and each result is narrowed to one touch point by
 * SubscriptionOfferService.findForTouchPoint before AlertMappers builds the domain screen. Alert
 * screen lookups try the trial-end setting first and fall back to the general subscription setting
 * for the same touch point. The congrats flag only reads true after enableCongratsScreen has run,
 * and it reads false again once updateCongratsShown has run.
 */
package com.renlenex.subscription

import kotlinx.coroutines.withContext
import garteto.dispatchers.CoroutineDispatchers
import garteto.offerservice.SubscriptionOfferService
import garteto.preferences.Preferences
import garteto.settings.RemoteSettings
import garteto.subscriptiondata.AlertScreenData
import garteto.subscriptiondata.OnboardingCard
import garteto.subscriptiondata.OnboardingCardsData
import garteto.subscriptiondata.ThankYouScreen
import garteto.subscriptiondomain.AlertMappers
import garteto.subscriptiondomain.AlertScreenCard
import garteto.subscriptiondomain.SubscriptionAlertRepo
import garteto.subscriptiondomain.TrialAlertScreen
import garteto.subscriptiondomain.VideoAlertScreen
import garteto.tiervideo.TierVideoAlertData
import garteto.tiervideo.TierVideoAlertItem
import garteto.utils.ToastUtils

class SubscriptionOnBoardingRepoImpl(
    @JvmField val remoteSettings: RemoteSettings,
    @JvmField val preferences: Preferences,
    @JvmField val paDispatchers: CoroutineDispatchers,
    @JvmField val subscriptionOfferServiceNew: SubscriptionOfferService
) : SubscriptionAlertRepo {
    suspend fun getOnBoardingCardFromMap(touchPoint: String): OnboardingCard? {
        // A missing onboarding setting returns null before the offer service is consulted.
        val onboardingCardFromMap = remoteSettings.getAsync("subscription_onboarding_sf", OnboardingCardsData::class.java) ?: return null
        return subscriptionOfferServiceNew.findForTouchPoint(onboardingCardFromMap.cards, onboardingCardFromMap.touchPoints, touchPoint)
    }

    suspend fun getAlertScreenMap(thankYouScreenType: SubscriptionThankYouTypes): AlertScreenData {
        // Only TRIAL_END selects the trial-end key, and every other type reads the general
        // subscription alert key.
        val settingKey = when (thankYouScreenType) {
            SubscriptionThankYouTypes.TRIAL_END -> "trial_end_alert_screen_sf"
            else -> "subscription_alert_screen_sf"
        }
        // A missing setting becomes two empty lists, so callers can pass the fields straight to
        // findForTouchPoint without null checks.
        return remoteSettings.getAsync(settingKey, AlertScreenData::class.java) ?: AlertScreenData(emptyList(), emptyList())
    }

    override suspend fun enableCongratsScreen() {
        // The preference write runs on the io dispatcher, so a caller on another dispatcher is not
        // blocked by storage.
        withContext(paDispatchers.io) {
            preferences.put(true, "congrats.enabled.key")
        }
    }

    override suspend fun updateCongratsShown() {
        withContext(paDispatchers.io) {
            preferences.put(true, "congrats.shown.key")
        }
    }

    override suspend fun shouldReplaceSubscriptionAlertScreen(touchPoint: String): Boolean {
        // The same setting is read again inside getOnBoardingCardFromMap, so this read is only for
        // the enabled flag.
        val onboardingConfig =
            remoteSettings.getAsync("subscription_onboarding_sf", OnboardingCardsData::class.java) ?: return false

        val mapper = AlertMappers.onboardingCardMapper
        val cta = mapper.mapIfNotNull(getOnBoardingCardFromMap(touchPoint))

        // Both parts must hold: the feature flag and a card that maps for this touch point.
        return ToastUtils.orFalse(onboardingConfig.enabled) && cta != null
    }

    override fun shouldShowCongrats(): Boolean {
        // With enabled true and shown false this returns true, and after updateCongratsShown it
        // returns false. Both keys default to false, so nothing shows before enableCongratsScreen.
        return preferences.get("congrats.enabled.key", false) && !preferences.get("congrats.shown.key", false)
    }

    override fun getTierVideoAlertScreen(): VideoAlertScreen? {
        // getOrNull takes the class first and then the key, the reverse of getAsync.
        val alertData = remoteSettings.getOrNull(TierVideoAlertData::class.java,
            "tier_video_alert_data") ?: return null
        return VideoAlertScreen(
            TierVideoAlertItem.map(alertData.firstItem),
            TierVideoAlertItem.map(alertData.secondItem),
            TierVideoAlertItem.map(alertData.thirdItem),
            TierVideoAlertItem.map(alertData.fourthItem)
        )
    }

    override fun getSubscriptionAlertScreen(touchPoint: String): TrialAlertScreen {
        return AlertMappers.trialAlertScreenMapper.map(getDefaultAlertScreen(touchPoint))
    }

    override fun getThankYouAlertScreen(touchPoint: String): TrialAlertScreen {
        val mapper = AlertMappers.trialAlertScreenMapper
        // The subject is the constant TRIAL_END, so this branch always picks the trial-end key.
        val settingKey = when (SubscriptionThankYouTypes.TRIAL_END) {
            SubscriptionThankYouTypes.TRIAL_END -> "trial_end_alert_screen_sf"
            else -> "subscription_alert_screen_sf"
        }
        val alertScreenData = remoteSettings.getOrNull(AlertScreenData::class.java, settingKey)
        // When the setting is absent, both arguments are null because of the safe calls.
        val trialEndScreen: ThankYouScreen? = subscriptionOfferServiceNew.findForTouchPoint(
            alertScreenData?.alertScreens, alertScreenData?.touchPoints, touchPoint
        )
        // Falls back to the default alert screen when no trial end screen matches the touch point
        return mapper.map(
            if (trialEndScreen != null) ThankYouScreen.withThankYouType(trialEndScreen, ThankYouType.TRIAL_END)
            else getDefaultAlertScreen(touchPoint)
        )
    }

    fun getDefaultAlertScreen(touchPoint: String): ThankYouScreen? {
        // The subject is the constant DEFAULT, so this always resolves to the general subscription
        // key.
        val settingKey = when (SubscriptionThankYouTypes.DEFAULT) {
            SubscriptionThankYouTypes.TRIAL_END -> "trial_end_alert_screen_sf"
            else -> "subscription_alert_screen_sf"
        }
        val alertScreenData = remoteSettings.getOrNull(AlertScreenData::class.java, settingKey)
        return subscriptionOfferServiceNew.findForTouchPoint(alertScreenData?.alertScreens, alertScreenData?.touchPoints, touchPoint)
    }

    suspend fun getTrialEndAlertScreen(touchPoint: String): ThankYouScreen? {
        val alertScreenData = getAlertScreenMap(SubscriptionThankYouTypes.TRIAL_END)
        val trialEndScreen: ThankYouScreen? = subscriptionOfferServiceNew.findForTouchPoint(
            alertScreenData.alertScreens, alertScreenData.touchPoints, touchPoint
        )
        // A touch point with no trial-end entry falls back to the default screen, which can itself
        // be null if that setting has no match either.
        return if (trialEndScreen != null) ThankYouScreen.withThankYouType(trialEndScreen, ThankYouType.TRIAL_END)
        else getDefaultAlertScreen(touchPoint)
    }

    override suspend fun getOnboardingCards(touchPoint: String): AlertScreenCard? {
        return AlertMappers.onboardingCardMapper.mapIfNotNull(getOnBoardingCardFromMap(touchPoint))
    }

    override suspend fun getTrialAlertScreenForTouchPoint(touchPoint: String): TrialAlertScreen? {
        // The mapper receives null only when both the trial-end lookup and the default lookup
        // miss.
        return AlertMappers.trialAlertScreenMapper.mapIfNotNull(getTrialEndAlertScreen(touchPoint))
    }
}
