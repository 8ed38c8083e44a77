/*
 * Forwards analytics calls to a CleverTap tracker injected through Koin, gating some of them on an
 * enabled flag that lives in the companion object and is shared by every instance. logEvent looks
 * up an event id in engagement rules that are loaded asynchronously from cached remote settings,
 * and pushes the event when its targets or a matching group condition name CleverTap. Profile,
 * attribute, push token and charge calls go straight to the tracker. Until
 * addEngagementEventsFromSettings has filled the rules, logEvent pushes nothing and only removes
 * mapped attributes.
 */
package com.clevertap.impl

import android.content.Context
import com.renlenex.logger.PALog
import com.renlenex.studio.common.constants.SourceParam
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import garteto.analytics.EventFilter
import garteto.analytics.EventNameProvider
import garteto.clevertap.CleverTapEventLogger
import garteto.clevertap.CleverTapTracker
import garteto.di.AppContextProvider
import garteto.di.AppKoinComponent
import garteto.engagement.EngagementEvent
import garteto.engagement.EngagementEventsTypeToken
import garteto.extensions.orFalse
import garteto.settings.RemoteSettings
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CleverTapEventLoggingImpl(private val remoteSettings: RemoteSettings) :
    CleverTapEventLogger, AppKoinComponent {

    private val tracker: CleverTapTracker by inject(
        parameters = { parametersOf() }
    )
    /**
     * Values already recorded by logStickerApply, so the sticker-apply event is recorded at most
     * once per instance.
     */
    private val sentEvents = mutableSetOf<String>()
    private val eventFilter = EventFilter()
    /**
     * Maps event ids to attribute keys; logEvent removes the mapped attribute after handling an
     * event.
     */
    private val eventNames = mutableMapOf<String, String>()
    /**
     * Filled on an IO coroutine by addEngagementEventsFromSettings and empty until that finishes.
     */
    private val engagementEvents = mutableMapOf<String, EngagementEvent>()

    override fun initEvents() {
        eventNames.putAll(EventNameProvider.provide())
        eventFilter.allowed.addAll(arrayOf(
            "editor_open",
            "effect_open",
            "collage_open",
            "effect_apply",
            "draw_open",
            "collage_done",
            "photo_upload",
            "tool_try",
            "tool_apply",
            "edit_try",
            "edit_apply",
            "effect_try",
            "effect_try_fltr",
            "daily_remix_challange",
            "app_install",
            "push_clicked",
            "editor_done_click",
            "tool_remove_apply",
            "video_editor_close",
            "object_apply",
        ))
    }

    /**
     * The value is added only after recording, so later calls do nothing, and nothing is recorded
     * while disabled.
     */
    override fun logStickerApply() {
        val value = SourceParam.STICKER_APPLY.value
        if (enabled && value !in sentEvents) {
            tracker.recordEvent(value)
            sentEvents.add(value)
        }
    }

    override fun logToCleverTap(eventId: String) {
        logDebug("logToCleverTap", eventId)
        tracker.recordEvent(eventId)
    }

    override fun pushEvent(eventName: String, props: Map<String, Any?>) =
        tracker.pushEvent(eventName, props)

    override fun setMultiValue(key: String, attributes: Array<out String?>) =
        tracker.setProperty(attributes, key)

    override fun removeAttribute(key: String) = tracker.removeAttribute(key)

    override fun setPushToken(context: Context, refreshedToken: String) = refreshedToken.let {
        tracker.setPushToken(context, it)
    }

    override fun setProfile(id: String, name: String?, email: String?) =
        tracker.pushProfile(mapOf("Identity" to id, "Name" to name, "Email" to email))

    override fun changeUser(memberId: Long) {
        // Ids of 1 or less are ignored, so 0 or 1 push no profile, while 42 pushes Identity "42".
        if (memberId <= 1L) return
        memberId.toString().also {
            logDebug("changeUser", it)
            tracker.pushProfile(mapOf("Identity" to it))
        }
    }

    override fun setEmail(email: String?) {
        // Null or empty emails never reach the tracker.
        if (email.isNullOrEmpty()) return
        tracker.setEmail(email)
        logDebug("setEmail", email)
    }

    override fun setName(name: String) {
        if (name.isEmpty()) return
        tracker.setName(name)
        logDebug("setName", name)
    }

    override fun setProperty(value: Any, key: String) =
        tracker.setProperty(value, key)

    /**
     * Events with no engagement entry are not pushed, but their mapped attribute is still removed.
     */
    override fun logEvent(eventId: String, params: Map<String, Any?>?) {
        if (!enabled) return

        engagementEvents[eventId]?.let { event ->
            // With a non-empty property filter only the listed params are kept.
            val allowedParams: Map<String, Any?>? = params?.filter { entry ->
                event.propertyFilter?.keys.isNullOrEmpty() ||
                    event.propertyFilter?.keys?.contains(entry.key).orFalse()
            }

            if (event.targets.contains(CLEVER_TAP)) {
                pushEvent(eventId, allowedParams ?: mapOf())
            }

            // Each CleverTap group pushes the event at most once, on its first matching condition.
            event.groups?.forEach { group ->
                if (group.destinations.contains(CLEVER_TAP)) {
                    // This loop variable shadows the eventFilter field; a condition matches only
                    // when params hold a non-null value for its name that is in its values.
                    for (eventFilter in group.events) {
                        val value = params?.get(eventFilter.name)
                        if (value != null && value in eventFilter.values) {
                            val eventParams =
                                if (event.propertyFilter?.keys.isNullOrEmpty()) params else allowedParams
                            pushEvent(eventId, eventParams ?: mapOf())
                            break
                        }
                    }
                }
            }
        }

        // Reached only while enabled, whether or not the event had an engagement entry.
        eventNames[eventId]?.let(::removeAttribute)
    }

    override fun setEnabled(enabled: Boolean) {
        CleverTapEventLoggingImpl.enabled = enabled
    }

    override fun isEnabled(): Boolean = enabled

    /**
     * BigDecimal throws NumberFormatException for text that is not a number, such as "abc", while
     * "4.99" parses.
     */
    override fun chargeEvent(productId: String, currencyCode: String, price: String) =
        tracker.recordCharged(productId, currencyCode, BigDecimal(price))

    override fun addEngagementEventsFromSettings() {
        // Each call starts a new scope; putAll replaces rules with the same key and keeps the
        // others.
        CoroutineScope(Dispatchers.IO).launch {
            val type = EngagementEventsTypeToken().type
            val events = remoteSettings.getCached<Map<String, EngagementEvent>>(
                "engagement_events",
                type
            ).orEmpty()
            engagementEvents.putAll(events)
        }
    }

    companion object {
        private const val CLEVER_TAP = "clevertap"
        private val TAG = CleverTapEventLoggingImpl::class.java.simpleName

        private fun logDebug(key: String, value: String) =
            PALog.d(TAG, "$key - $value")

        /**
         * Starts false, so gated logging stays off until setEnabled(true) is called on any
         * instance.
         */
        private var enabled = false

    }

    fun provideContext(): Context? = AppContextProvider.getContext()

}
