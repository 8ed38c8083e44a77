package com.renlenex.subscription.credits

import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.credits.StandInCreditsService
import garteto.events.AnalyticsEvent
import garteto.settings.RemoteSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A link of the AI-credits page: its label and the deep link it opens. */
data class CreditInfoLink(val text: String = "", val deeplink: String = "")

/** The AI-credits page: its texts and links from the settings, and the user's balance. */
data class AiCreditInfoPageData(
    val title: String = "",
    val description: String = "",
    val hooks: List<CreditInfoLink>? = null,
    val rewardedAdText: String? = null,
    val links: List<CreditInfoLink>? = null,
    val balance: Int = 0,
)

/** The AI-credits page: its data from the settings (setting [SETTING], else the default that ships), and its events. */
class AiCreditInfoPageViewModel(
    private val remoteSettings: RemoteSettings,
    private val creditsService: StandInCreditsService,
) : ViewModel() {
    /**
     * Null until getScreenData finds data.
     */
    private val _screenState = MutableStateFlow<AiCreditInfoPageData?>(null)
    val screenState: StateFlow<AiCreditInfoPageData?> = _screenState

    /** Whether the full-screen animation plays; no setting asks for one. */
    val isAnimationVisible: StateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Kept for the close event, which gets no source of its own.
     */
    private var source = ""

    fun getScreenData(source: String) {
        this.source = source
        // When neither the setting nor the default file gives data, it returns and the earlier
        // state stays.
        val data = remoteSettings.getSetting(SETTING, AiCreditInfoPageData::class.java, DEFAULT_FILE) ?: return
        // The balance always comes from the service. Any balance in the settings is replaced.
        _screenState.value = data.copy(balance = creditsService.balance())
    }

    fun sendOpenScreenAnalytics(source: String) = track("ai_credits_page_open", source)

    fun sendCloseAnalytics() = track("ai_credits_page_close", source)

    /**
     * "credits" is null until getScreenData has set a state.
     */
    private fun track(name: String, source: String) =
        AnalyticUtils.getInstance().track(AnalyticsEvent(name, mapOf("source" to source, "credits" to _screenState.value?.balance)))

    companion object {
        // This is the settings key. Renaming it loses the data and falls back to DEFAULT_FILE.
        const val SETTING = "ai_credits_info_page_data"
        const val DEFAULT_FILE = "ai_credits_info_page_default.json"
    }
}
