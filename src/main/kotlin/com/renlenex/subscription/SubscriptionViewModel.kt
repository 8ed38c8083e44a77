package com.renlenex.subscription

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garteto.subscription.ButtonState
import kotlinx.coroutines.flow.MutableStateFlow
import garteto.subscription.OfferButtonsData

/** An offer host's shared state: the analytics of the offer shown, and the editor's that led to it. */
class SubscriptionViewModel : ViewModel() {
    /**
     * Null until the host calls the setters below, which are the only way to change these fields.
     */
    var analyticsParam: SubscriptionAnalyticsParam? = null
        private set
    var editorParams: AnalyticParamsFromEditor? = null
        private set

    /** The plan buttons of the shown offer, which the host's buttons fragment shows. */
    val buttonsData = MutableLiveData<OfferButtonsData>()

    /** The shown offer's footer text. */
    val footerData = MutableLiveData<TextConfig?>()

    /** The source that the shown offer was opened from. */
    val sourceProvider = SourceProvider { analyticsParam?.source.orEmpty() }

    fun interface SourceProvider {
        fun currentSource(): String
    }

    /** Whether a popup shows over the offer. */
    val isPopUpVisible = MutableStateFlow(false)

    /** The free-trial toggle and the button texts that a toggled offer is set up with. */
    val prepareSubscriptionData = MutableLiveData<SubscriptionData>()

    /** The button texts that the shown plan picker takes. */
    val processedButtonState = MutableLiveData<ButtonState>()

    class SubscriptionData(val freeTrialToggle: SubscriptionFreeTrialToggle?, val buttonState: ButtonState?)

    fun process(state: ButtonState) {
        // Sets value directly, so it must be called on the main thread.
        processedButtonState.value = state
    }

    fun setSubscriptionAnalyticsParam(param: SubscriptionAnalyticsParam) {
        analyticsParam = param
    }

    fun setEditorAnalyticParams(params: AnalyticParamsFromEditor?) {
        editorParams = params
    }

    /**
     * Same as setEditorAnalyticParams; both names set editorParams.
     */
    fun setAnalyticParamsFromEditor(params: AnalyticParamsFromEditor?) = setEditorAnalyticParams(params)
}
