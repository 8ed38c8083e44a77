package garteto.tiers

import androidx.lifecycle.ViewModel
import com.renlenex.subscription.SubscriptionCloseButton
import com.renlenex.subscription.TextConfig
import garteto.offer.OfferColumn
import garteto.settings.RemoteSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The plans-compared half offer, from the settings, for the touch point that opened it. */
class SubscriptionOfferHalfScreenTiersViewModel(private val remoteSettings: RemoteSettings) : ViewModel() {
    /**
     * Stays null until a screen is found, so observers must handle null.
     */
    private val state = MutableStateFlow<TiersHalfScreenState?>(null)

    val screenState: StateFlow<TiersHalfScreenState?> = state

    /** The touch point's screen, else the settings' default screen; nothing when neither is set. */
    fun fetchTiersHalfScreenData(touchpoint: String) {
        // When no settings come back, the function returns and any earlier screen stays shown.
        val settings = remoteSettings.getSetting(SETTING, TiersHalfScreenSettings::class.java, DEFAULT_FILE) ?: return
        // A settings object without screens also leaves the state unchanged.
        val screens = settings.screens ?: return
        // When neither the touch point nor the default names a screen, this sets the state to null
        // and clears any earlier screen.
        state.value = screens[touchpoint] ?: screens[settings.defaultScreen]
    }

    companion object {
        const val SETTING = "tiers_half_screen_data_sf"
        const val DEFAULT_FILE = "tiers_half_screen_default.json"
    }
}

/**
 * [defaultScreen] is a key into [screens].
 */
class TiersHalfScreenSettings(val defaultScreen: String?, val screens: Map<String, TiersHalfScreenState>?)

/**
 * The close button and the tools are optional; the paragraph must always be present.
 */
class TiersHalfScreenState(val closeButton: SubscriptionCloseButton?, val paragraph: TiersParagraph, val tools: TiersTools?)

class TiersParagraph(val title: TextConfig, val subtitle: TextConfig)

/** The comparison: the plans' [columns] and the [rows] of tools, each marked for the columns that have it. */
class TiersTools(val background: TiersBackground?, val columns: List<OfferColumn?>, val rows: List<TierTool>?)

/**
 * Holds the colour as a string, exactly as the settings give it.
 */
class TiersBackground(val colorString: String?)

/** A tool and, column by column, whether that plan has it. */
class TierTool(val name: TextConfig, val included: List<Boolean>)
