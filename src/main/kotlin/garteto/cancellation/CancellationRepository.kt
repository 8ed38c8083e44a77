package garteto.cancellation

import com.google.gson.annotations.SerializedName
import garteto.preferences.Preferences
import garteto.settings.RemoteSettings
import garteto.subscription.WinBackRepository
import java.util.concurrent.TimeUnit

/**
 * The win-back offer's settings by touch point (setting `win_back_cancellation_data`, else the default file that
 * ships) and what the app remembers of it: whether one is pending, how often it was shown and when, when the shown
 * offer runs out.
 */
class CancellationRepository(
    private val remoteSettings: RemoteSettings,
    private val preferences: Preferences,
) : WinBackRepository {

    /**
     * Read once, on first use; later changes to the setting do not reach this instance. When
     * nothing is parsed, every field takes its default.
     */
    private val settings: WinBackSettings by lazy {
        remoteSettings.getSetting("win_back_cancellation_data", WinBackSettings::class.java, DEFAULT_FILE) ?: WinBackSettings()
    }

    /**
     * The touch point's own state is used first, then the default state, then one with no retries
     * and no offer.
     */
    fun getState(touchPoint: String): WinBackState =
        settings.touchPoints.orEmpty()[touchPoint] ?: settings.defaultState ?: WinBackState()

    override suspend fun shouldShowWinBack(): Boolean = preferences.get(KEY_PENDING, false)

    fun setWinBackPending(pending: Boolean) = preferences.put(pending, KEY_PENDING)

    /** How many times the user was asked so far. */
    fun getAttemptCount(): Int = preferences.get(KEY_ATTEMPTS, 0)

    /** How many reminders were shown so far. */
    fun getRetryCount(): Int = preferences.get(KEY_RETRIES, 0)

    /** Whether the win-back offer that was shown has run out. */
    fun isOfferExpired(): Boolean {
        // 0 means no offer was shown, and that never counts as expired.
        val shownAt = preferences.get(KEY_SHOWN_AT, 0L)
        // With offerDays 3, the limit is 259,200,000 ms; an offer shown at T counts as expired
        // after T plus 3 days.
        return shownAt != 0L && System.currentTimeMillis() - shownAt > TimeUnit.DAYS.toMillis(settings.offerDays.toLong())
    }

    /** Whether reminders are on in the settings. */
    fun canShowReminder(): Boolean = settings.remindersEnabled

    /** Whether at least [days] days passed since the last reminder (or none was shown). */
    fun isAllowedForDays(days: Int): Boolean {
        val shownAt = preferences.get(KEY_SHOWN_AT, 0L)
        // When nothing was shown, shownAt is 0, so the whole clock time counts as elapsed and any
        // positive days passes.
        return System.currentTimeMillis() - shownAt >= TimeUnit.DAYS.toMillis(days.toLong())
    }

    /** How long after its start a subscription counts as being cancelled, in milliseconds. */
    fun getCancellationPeriod(endTime: String?): Long = TimeUnit.DAYS.toMillis(settings.cancellationPeriodDays.toLong())

    /** A reminder was shown: one more attempt and retry, from now. */
    override suspend fun increasePopUpViewCount() {
        // The two counts are written first, then the shown time, read from the same clock that
        // isOfferExpired and isAllowedForDays use.
        preferences.put(getAttemptCount() + 1, KEY_ATTEMPTS)
        preferences.put(getRetryCount() + 1, KEY_RETRIES)
        preferences.put(System.currentTimeMillis(), KEY_SHOWN_AT)
    }

    /**
     * Every field has a default, so Kotlin emits a no-arg constructor, and Gson keeps these
     * defaults for keys that are missing.
     */
    class WinBackSettings(
        @SerializedName("touch_points") val touchPoints: Map<String, WinBackState>? = null,
        @SerializedName("default") val defaultState: WinBackState? = null,
        @SerializedName("reminders_enabled") val remindersEnabled: Boolean = true,
        @SerializedName("offer_days") val offerDays: Int = 3,
        @SerializedName("cancellation_period_days") val cancellationPeriodDays: Int = 7,
    )

    /** A touch point's win-back: how many reminders, how many days apart, and the offer that it shows. */
    data class WinBackState(
        @SerializedName("max_retry_count") val maxRetryCount: Int = 0,
        @SerializedName("interval_days") val intervalDays: Int = 0,
        @SerializedName("config") val winBackConfig: Map<String, String>? = null,
        @SerializedName("params") val winBackParams: Map<String, String>? = null,
    )

    companion object {
        /**
         * Passed to getSetting as the fallback file for the win-back settings.
         */
        const val DEFAULT_FILE = "win_back_cancellation_default.json"
        /**
         * These keys are shared by all touch points, so the pending flag, the counts and the shown
         * time are global.
         */
        private const val KEY_PENDING = "win_back.pending"
        private const val KEY_ATTEMPTS = "win_back.attempts"
        private const val KEY_RETRIES = "win_back.retries"
        private const val KEY_SHOWN_AT = "win_back.shown_at"
    }
}
