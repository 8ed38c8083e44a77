package garteto.clevertap

import android.content.Context

/** What the app records in CleverTap: events, the user's profile, the push token and purchases. */
interface CleverTapEventLogger {
    fun initEvents()

    fun logStickerApply()

    fun logToCleverTap(eventId: String)

    fun pushEvent(eventName: String, props: Map<String, Any?>)

    /**
     * attributes may hold nulls. CleverTapTracker.setProperty drops them before sending.
     */
    fun setMultiValue(key: String, attributes: Array<out String?>)

    fun removeAttribute(key: String)

    fun setPushToken(context: Context, refreshedToken: String)

    fun setProfile(id: String, name: String?, email: String?)

    fun changeUser(memberId: Long)

    fun setEmail(email: String?)

    fun setName(name: String)

    /**
     * Value first, then key, in the same order as CleverTapTracker.setProperty.
     */
    fun setProperty(value: Any, key: String)

    /** Records the app's analytics event [eventId] where its engagement settings send it to CleverTap. */
    fun logEvent(eventId: String, params: Map<String, Any?>?)

    fun setEnabled(enabled: Boolean)

    fun isEnabled(): Boolean

    fun chargeEvent(productId: String, currencyCode: String, price: String)

    fun addEngagementEventsFromSettings()
}
