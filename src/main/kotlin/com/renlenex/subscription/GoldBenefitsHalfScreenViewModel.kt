package com.renlenex.subscription

import androidx.lifecycle.ViewModel
import garteto.settings.RemoteSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The gold-benefits half offer's content, from the settings, for the touch point that opened it. */
class GoldBenefitsHalfScreenViewModel(private val remoteSettings: RemoteSettings) : ViewModel() {
    /**
     * replay = 1 keeps the last content, so a collector that starts after getContentData still
     * receives it.
     */
    private val content = MutableSharedFlow<GoldBenefitsContent>(replay = 1)

    val getContentFlow: Flow<GoldBenefitsContent> = content

    /** The touch point's screen, else the settings' default screen; nothing when neither is set. */
    fun getContentData(touchPoint: String) {
        // With no setting, nothing is emitted and collectors keep any content already sent.
        val settings = remoteSettings.getSetting(SETTING, GoldBenefitsSettings::class.java, DEFAULT_FILE) ?: return
        val screens = settings.screens ?: return
        (screens[touchPoint] ?: screens[settings.defaultScreen])?.let { content.tryEmit(it) }
    }

    companion object {
        const val SETTING = "gold_benefits_half_screen_data_sf"
        const val DEFAULT_FILE = "gold_benefits_half_screen_default.json"
    }
}

/**
 * screens is keyed by touch point; defaultScreen names the key used when a touch point has no
 * entry.
 */
class GoldBenefitsSettings(val defaultScreen: String?, val screens: Map<String, GoldBenefitsContent>?)

class GoldBenefitsContent(
    val title: TextConfig?,
    val subtitle: TextConfig?,
    val description: TextConfig?,
    val actionButton: GoldBenefitsButton?,
    val benefits: List<TextConfig>?,
    val logo: String?,
    val closeButtonData: SubscriptionCloseButton?,
)

/** The buy button: its [content] and the plan that [action] names. */
class GoldBenefitsButton(val content: GoldBenefitsButtonContent, val action: String)

class GoldBenefitsButtonContent(val title: TextConfig?)
