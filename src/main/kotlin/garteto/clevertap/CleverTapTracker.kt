package garteto.clevertap

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import java.math.BigDecimal

/**
 * The app's calls into the CleverTap SDK, on its default instance. That instance takes its account from the
 * manifest's CleverTap meta-data; while none is set there the SDK has no instance and nothing is recorded.
 */
open class CleverTapTracker(private val context: Context) {
    /**
     * Looked up on every call. While it is null, each call does nothing.
     */
    private val api: CleverTapAPI? get() = CleverTapAPI.getDefaultInstance(context)

    open fun recordEvent(eventName: String) {
        api?.pushEvent(eventName)
    }

    open fun pushEvent(eventName: String, props: Map<String, Any?>) {
        api?.pushEvent(eventName, props)
    }

    open fun pushProfile(profile: Map<String, Any?>) {
        api?.pushProfile(profile)
    }

    open fun setProperty(value: Any, key: String) = pushProfile(mapOf(key to value))

    open fun setProperty(values: Array<out String?>, key: String) {
        // Null entries are dropped: ["a", null, "b"] is sent as ["a", "b"].
        api?.setMultiValuesForKey(key, ArrayList(values.filterNotNull()))
    }

    open fun removeAttribute(key: String) {
        api?.removeValueForKey(key)
    }

    /**
     * "Email" and "Name" are CleverTap's own profile keys.
     */
    open fun setEmail(email: String) = pushProfile(mapOf("Email" to email))

    open fun setName(name: String) = pushProfile(mapOf("Name" to name))

    open fun setPushToken(context: Context, token: String) {
        // Uses the passed context for the lookup. true registers the token rather than
        // unregistering it.
        CleverTapAPI.getDefaultInstance(context)?.pushFcmRegistrationId(token, true)
    }

    open fun recordCharged(productId: String, currencyCode: String, amount: BigDecimal) {
        api?.pushChargedEvent(
            hashMapOf("Amount" to amount.toDouble(), "Currency" to currencyCode),
            arrayListOf(hashMapOf<String, Any>("Product ID" to productId)),
        )
    }
}
