package garteto.fakesubscription

import garteto.preferences.Preferences

/**
 * The debug switch's fake subscription status: it keeps the status that it is given, and whether the switch is on.
 * Nothing reads this status as a purchase; the subscription still comes from billing.
 */
class FakeSubscriptionUseCase(private val preferences: Preferences) {
    suspend fun setStatus(status: String) = preferences.put(status, KEY_STATUS)

    fun getStatus(): String? = preferences.get<String?>(KEY_STATUS, null)

    /**
     * On only when the stored status is "true" in any case; null or any other text means off.
     */
    fun isSwitchOn(): Boolean = getStatus().toBoolean()

    suspend fun clearCache() = preferences.remove(KEY_STATUS)

    private companion object {
        const val KEY_STATUS = "debug.fake.subscription.status"
    }
}
