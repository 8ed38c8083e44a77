/*
 * Relays screen events to collectors and sends monetization click analytics. Each piece of work is
 * launched in viewModelScope, so it is cancelled when the view model is cleared. The flow has no
 * replay and no buffer, so an event posted while nobody collects is lost, and emit waits until
 * current collectors take it.
 */
package com.renlenex.subscription.warmup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.appevents.Analytics
import com.renlenex.extensions.nativee.putParam
import com.renlenex.studio.common.constants.EventParam
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import garteto.analytics.AnalyticsService

class WarmUpContentViewModel(
    private val eventContext: AnalyticsService
) : ViewModel() {

    private val screenEventFlow =
        MutableSharedFlow<WarmUpScreenEvent>()
    val events = screenEventFlow.asSharedFlow()

    fun postEvent(screenEvents: WarmUpScreenEvent) {
        viewModelScope.launch {
            screenEventFlow.emit(screenEvents)
        }
    }

    fun fireMonetizationBtnClickEvent(
        buttonType: String,
        screeType: String,
        warmUpSubSid: String,
        index: Int,
        card: String
    ) {
        viewModelScope.launch {
            // Index is boxed into the Any-valued map, while card is added separately through
            // putParam rather than in this literal.
            val params = mutableMapOf<String, Any>(
                EventParam.BUTTON_TYPE.value to buttonType,
                EventParam.SCREEN_TYPE.value to screeType,
                EventParam.SUB_SID.value to warmUpSubSid,
                EventParam.INDEX.value to index
            )
            putParam(EventParam.CARD.value, card, params)
            Analytics.fireEvent("monetization_button_click", params, eventContext)
        }
    }
}
