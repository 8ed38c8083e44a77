package com.renlenex.studio.editor.tools.addobjects.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.studio.R
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent
import garteto.textgenerator.ToneState

/** The text generator's prompt page and tone, and the analytics of its info buttons. */
class TextGeneratorViewModel(app: Application) : ViewModel() {
    class PageConfig(val infoText: String)
    class PromptConfig(val pageConfig: PageConfig?)

    /**
     * Built once from the app's strings, so a later language change shows only in a view model
     * made afterwards.
     */
    val promptConfig: PromptConfig? = PromptConfig(PageConfig(app.getString(R.string.text_generator_prompt_info)))
    /**
     * Starts at the "friendly" tone, with its info text read once, like the prompt's.
     */
    val toneState = MutableLiveData<ToneState?>(ToneState("friendly", ToneState.Info(app.getString(R.string.text_generator_tone_info))))

    /** Tracks a tap on the info button of [type] ("prompt" or "tone"). */
    fun onInfoClick(type: String) {
        AnalyticUtils.getInstance().track(AnalyticsEvent("text_generator_info_click").addParam(type, "type"))
    }
}

/** What the text tools share: the signal that the open tooltip is to go. */
class TextToolSharedViewModel : ViewModel() {
    val hideTooltip = MutableLiveData<Unit>()
}
