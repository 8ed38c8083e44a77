package com.renlenex.subscription

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garteto.subscription.OfferButtonsData

/** An offer host's shared state: the analytics of the offer shown, and the editor's that led to it. */
class SubscriptionViewModel : ViewModel() {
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

    fun setSubscriptionAnalyticsParam(param: SubscriptionAnalyticsParam) {
        analyticsParam = param
    }

    fun setEditorAnalyticParams(params: AnalyticParamsFromEditor?) {
        editorParams = params
    }

    fun setAnalyticParamsFromEditor(params: AnalyticParamsFromEditor?) = setEditorAnalyticParams(params)
}
