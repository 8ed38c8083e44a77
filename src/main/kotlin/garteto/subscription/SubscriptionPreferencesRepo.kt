package garteto.subscription

import garteto.preferences.Preferences

/** The subscription screens' counters, flags and timestamps, kept in the app's preferences. */
interface SubscriptionPreferencesRepo {
    /** The value under [key], or [default] when there is none. */
    suspend fun getValue(default: Any, key: String): Any

    /**
     * Value comes before key here, unlike getValue.
     */
    suspend fun putValue(value: Any, key: String)
}

class SubscriptionPreferencesRepoImpl(private val preferences: Preferences) : SubscriptionPreferencesRepo {
    override suspend fun getValue(default: Any, key: String): Any = preferences.get(key, default)

    /**
     * Preferences.put takes the value first, then the key.
     */
    override suspend fun putValue(value: Any, key: String) = preferences.put(value, key)
}
