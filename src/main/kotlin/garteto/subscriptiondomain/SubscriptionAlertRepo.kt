package garteto.subscriptiondomain

import garteto.subscription.OnBoardingSettings
import garteto.subscriptiondata.OnboardingCard
import garteto.subscriptiondata.ThankYouScreen
import garteto.tiervideo.TierVideoAlertItem
import com.renlenex.subscription.ThankYouType

/** The alert, thank-you, congrats and onboarding screens after a purchase. */
interface SubscriptionAlertRepo {
    suspend fun enableCongratsScreen()
    suspend fun updateCongratsShown()
    suspend fun shouldReplaceSubscriptionAlertScreen(touchPoint: String): Boolean
    fun shouldShowCongrats(): Boolean
    fun getTierVideoAlertScreen(): VideoAlertScreen?
    fun getSubscriptionAlertScreen(touchPoint: String): TrialAlertScreen
    /**
     * These two always return a screen; the onboarding and trial lookups below may give null.
     */
    fun getThankYouAlertScreen(touchPoint: String): TrialAlertScreen
    suspend fun getOnboardingCards(touchPoint: String): AlertScreenCard?
    suspend fun getTrialAlertScreenForTouchPoint(touchPoint: String): TrialAlertScreen?
}

/** An onboarding card as the alert screen shows it, and the onboarding screen's look ([settings]). */
data class AlertScreenCard(val title: String, val description: String, val bannerUrl: String?, val buttonText: String, val settings: OnBoardingSettings? = null)

/** An alert (thank-you) screen as shown; [thankYouType] says which kind. */
data class TrialAlertScreen(val title: String, val description: String, val buttonText: String, val thankYouType: ThankYouType)

/** The tier video alert's four items. */
data class VideoAlertScreen(val first: TierVideoAlertItem, val second: TierVideoAlertItem, val third: TierVideoAlertItem, val fourth: TierVideoAlertItem)

/** Maps a setting to what the screen shows; [map] gives [empty] for none, [mapIfNotNull] null. */
class NullableMapper<F, T>(private val empty: T, private val transform: (F) -> T) {
    /**
     * A null setting gives the empty value without running the transform.
     */
    fun map(from: F?): T = from?.let(transform) ?: empty
    fun mapIfNotNull(from: F?): T? = from?.let(transform)
}

object AlertMappers {
    /**
     * The empty card has blank texts and no banner or settings.
     */
    val onboardingCardMapper = NullableMapper<OnboardingCard, AlertScreenCard>(AlertScreenCard("", "", null, "")) {
        AlertScreenCard(it.title.orEmpty(), it.description.orEmpty(), it.bannerUrl, it.buttonText.orEmpty(), it.settings)
    }
    /**
     * A missing type falls back to DEFAULT, as in the empty screen.
     */
    val trialAlertScreenMapper = NullableMapper<ThankYouScreen, TrialAlertScreen>(TrialAlertScreen("", "", "", ThankYouType.DEFAULT)) {
        TrialAlertScreen(it.title.orEmpty(), it.description.orEmpty(), it.buttonText.orEmpty(), it.thankYouType ?: ThankYouType.DEFAULT)
    }
}
