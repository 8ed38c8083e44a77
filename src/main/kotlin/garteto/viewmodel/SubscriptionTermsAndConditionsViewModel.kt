/*
 * Turns the repository's terms into styled, clickable text for the offer screens. getData collects
 * the repository flow in the view model's scope. Each non-null item becomes a spannable string: it
 * is sized, and coloured when a colour is given, over its whole length, and a click span covers
 * the first occurrence of each link's text. termsText holds the newest result for the view.
 * linkFlow carries a tapped link's URL after an analytics event is sent.
 */
package garteto.viewmodel

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.subscription.SubscriptionAnalyticsParam
import garteto.events.AnalyticsEvent
import garteto.termsdomain.SubscriptionTermsAndConditionsRepo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The terms under the offer screens: their text with its links, in the given size and colour; a tapped link is handed on. */
class SubscriptionTermsAndConditionsViewModel(private val repo: SubscriptionTermsAndConditionsRepo) : ViewModel() {
    /**
     * Stays null until the first non-null item arrives.
     */
    private val _termsText = MutableStateFlow<CharSequence?>(null)
    val termsText: StateFlow<CharSequence?> = _termsText

    /**
     * A tap emits without suspending while the single buffer slot is free. When the slot is full,
     * tryEmit returns false and that URL is lost.
     */
    private val _linkFlow = MutableSharedFlow<String?>(extraBufferCapacity = 1)
    val linkFlow: SharedFlow<String?> = _linkFlow

    fun getData(fontSize: Int, analyticsParam: SubscriptionAnalyticsParam?, termsTextColor: Int?) {
        // Each call starts another collection, which runs until the view model is cleared.
        viewModelScope.launch {
            repo.getTermsAndConditionsData().collect { data ->
                data ?: return@collect
                val text = SpannableString(data.text)
                // The true flag reads fontSize as dp, not raw pixels.
                text.setSpan(AbsoluteSizeSpan(fontSize, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                termsTextColor?.let { text.setSpan(ForegroundColorSpan(it), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                data.links.forEach { link ->
                    val start = data.text.indexOf(link.text)
                    // Only the first match of a link's text is clickable, and text that is absent
                    // gets no span. For example, link text "Terms" at index 10 spans 10 to 15.
                    if (start < 0) return@forEach
                    text.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            AnalyticUtils.getInstance().track(
                                AnalyticsEvent("terms_link_click", mapOf("url" to link.url, "source" to analyticsParam?.source))
                            )
                            _linkFlow.tryEmit(link.url)
                        }
                    }, start, start + link.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Replaces the previous text, so a later item's styling and links replace those of
                // earlier items.
                _termsText.value = text
            }
        }
    }
}
