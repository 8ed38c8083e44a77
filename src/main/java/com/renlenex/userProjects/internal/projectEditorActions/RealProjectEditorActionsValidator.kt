/*
 * Chooses what storage action the project editor should take (nothing, a storage-full or benefits
 * popup, or opening a subscription) and whether an unauthorized dialog is due.
 * getDriveStorageAction moves to the IO dispatcher, returns None for unregistered users or when
 * cloud projects are off, reads the usage percent, then branches on the touch point. Editor-open
 * for subscribers may show a benefits popup from range data; every other case goes through the
 * storage-full path. Both popups are rate-limited by calculateShowState using separate preference
 * pairs of last show time and count, written only when a popup is returned.
 */
package com.renlenex.userProjects.internal.projectEditorActions

import com.renlenex.userProjects.api.config.storage.StorageFullPopupConfig.TouchPoint
import com.renlenex.userProjects.api.config.storage.StorageFullPopupConfig.TouchPoint.EDITOR_MORE_MENU
import com.renlenex.userProjects.api.config.storage.StorageFullPopupConfig.TouchPoint.EDITOR_OPEN
import com.renlenex.userProjects.api.storageUsageInfo.config.AutoSaveStorageInfoConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import garteto.autosave.AutoSaveStorageInfoManager
import garteto.cloudprojects.CloudProjectsConfigProvider
import garteto.dispatchers.PaDispatchers as PADispatchers
import garteto.drivestorage.DriveStorageAction
import garteto.editoractions.ProjectEditorActionsValidator
import garteto.preferences.Preferences as PreferencesService
import garteto.result.DataResult
import garteto.storageconfig.StorageUsageConfigProvider
import garteto.storagepopup.StorageFullPopupConfigProvider
import garteto.storageusage.StorageUsageRepository
import garteto.subscriptionplan.SubscriptionPlanManager
import garteto.user.UserState

internal class RealProjectEditorActionsValidator(
    private val userState: UserState,
    private val preferencesService: PreferencesService,
    private val storageUsageRepository: StorageUsageRepository,
    private val managers: Managers,
    private val configs: ConfigProviders,
    private val paDispatchers: PADispatchers
) : ProjectEditorActionsValidator {

    override suspend fun getDriveStorageAction(touchPoint: TouchPoint) = withContext(paDispatchers.io()) {
        when {
            !userState.isRegistered() || !configs.cloudProjectsConfigProvider.isCloudProjectsEnabled() -> DriveStorageAction.None
            else -> {
                val storageUsagePercent = getStorageUsagePercent()
                when (touchPoint) {
                    EDITOR_OPEN -> getDriveStorageActionForEditorOpen(storageUsagePercent)
                    EDITOR_MORE_MENU -> getDriveStorageActionForViewWithManage(touchPoint, storageUsagePercent)
                }
            }
        }
    }

    /**
     * Users who already bought the maximum plan always get false whatever their usage; others get
     * true once usage reaches 100 percent.
     */
    override suspend fun isUserStorageFullAndCanBeExtended(): Boolean {
        return withContext(paDispatchers.io()) {
            val subscriptionPlanInfo = managers.subscriptionPlanManager.getSubscriptionPlanInfo()

            return@withContext if (subscriptionPlanInfo.isMaxPurchased) {
                false
            } else {
                getStorageUsagePercent() >= 100
            }
        }
    }

    /**
     * Only reads the shown flag; nothing here sets it, so the dialog stays due until other code
     * stores true under that key.
     */
    override suspend fun needShowCloudProjectNotAuthorizedDialog(): Boolean {
        return withContext(paDispatchers.io()) {
            !userState.isRegistered() && !preferencesService.get(CLOUD_PROJECT_NOT_AUTHORIZED_IS_SHOWN, false)
        }
    }

    /**
     * Unsubscribed users, or subscribers with no matching range data, fall back to the
     * storage-full logic for EDITOR_OPEN. The benefits popup ignores usage thresholds here beyond
     * what the range lookup applies.
     */
    private suspend fun getDriveStorageActionForEditorOpen(storageUsagePercent: Int): DriveStorageAction {
        val subscriptionPlanInfo = managers.subscriptionPlanManager.getSubscriptionPlanInfo()
        if (!subscriptionPlanInfo.isSubscribed) {
            return getDriveStorageActionForViewWithManage(EDITOR_OPEN, storageUsagePercent)
        }

        val storageRangeData = getStorageInfoPerRangeData(subscriptionPlanInfo.period, storageUsagePercent)
            ?: return getDriveStorageActionForViewWithManage(EDITOR_OPEN, storageUsagePercent)
        val isMaxPurchased = subscriptionPlanInfo.isMaxPurchased

        val showState = calculateShowState(
            storageRangeData.intervalDays,
            storageRangeData.maxShowCount,
            preferencesService.get(BENEFITS_INFO_SHOW_COUNT_KEY, 0),
            BENEFITS_INFO_SHOW_TIME_KEY
        )

        with(showState) {
            if (!isBlocked) {
                // Time and count are stored before returning, so the next call counts this show;
                // with a stored count of 2 the next check compares 2 against maxShowCount.
                preferencesService.put(Calendar.getInstance().timeInMillis, BENEFITS_INFO_SHOW_TIME_KEY)
                preferencesService.put(showCount, BENEFITS_INFO_SHOW_COUNT_KEY)

                return DriveStorageAction.ShowPopup(
                    DriveStorageAction.ShowPopup.PopupType.Benefits(storageRangeData.config, isMaxPurchased),
                    EDITOR_OPEN
                )
            }

            return DriveStorageAction.None
        }
    }

    /**
     * Below 100 percent nothing is shown. With upsell enabled, the subscription path is taken and
     * the popup counters are neither read for blocking nor updated.
     */
    suspend fun getDriveStorageActionForViewWithManage(
        touchPoint: TouchPoint,
        storageUsagePercent: Int
    ): DriveStorageAction {
        if (storageUsagePercent < 100) {
            return DriveStorageAction.None
        }

        if (configs.cloudProjectsConfigProvider.isSubscriptionUpsellEnabled()) {
            return getDriveStorageActionForSubscription(touchPoint)
        }

        val storageFullPopupConfig = configs.storageFullPopupConfigProvider.getConfig()

        // Computed before the touch point filter, but nothing is persisted unless a popup is
        // actually returned below.
        val showState = calculateShowState(
            storageFullPopupConfig.intervalDays,
            storageFullPopupConfig.maxShowCount,
            preferencesService.get(STORAGE_INFO_SHOW_COUNT_KEY, 0),
            STORAGE_INFO_SHOW_TIME_KEY
        )

        val touchPointsToShowData = storageFullPopupConfig.touchPoints
        // A non-empty configured list allows only touch points whose value appears in it; a null
        // or empty list allows EDITOR_OPEN alone.
        if (touchPointsToShowData != null && touchPointsToShowData.isNotEmpty()) {
            if (touchPointsToShowData.none { touchPointsToShowIntercom -> touchPointsToShowIntercom == touchPoint.value }) {
                return DriveStorageAction.None
            }
        } else if (touchPoint != EDITOR_OPEN) {
            return DriveStorageAction.None
        }

        // A user-set block flag suppresses the popup even when the rate limit would allow it.
        if (!preferencesService.get(CLOUD_PROJECT_STORAGE_INFO_BLOCKED_BY_USER, false) && !showState.isBlocked) {
            preferencesService.put(Calendar.getInstance().timeInMillis, STORAGE_INFO_SHOW_TIME_KEY)
            preferencesService.put(showState.showCount, STORAGE_INFO_SHOW_COUNT_KEY)

            return DriveStorageAction.ShowPopup(
                DriveStorageAction.ShowPopup.PopupType.StorageFull, touchPoint
            )
        }

        return DriveStorageAction.None
    }

    /**
     * Returns null when no storage usage config exists or the manager finds no range for this
     * period and percent, which makes the caller fall back to the storage-full path.
     */
    suspend fun getStorageInfoPerRangeData(period: String, percent: Int): StorageRangeData? {
        val storageUsageConfig = configs.storageUsageConfigProvider.getConfig() ?: return null

        return StorageRangeData(
            managers.autoSaveStorageInfoManager.getStorageInfoPerRange(period, storageUsageConfig, percent) ?: return null,
            storageUsageConfig.intervalDays,
            storageUsageConfig.maxShowCount
        )
    }

    /**
     * Opens the subscription screen only from EDITOR_OPEN and only when storage is full and
     * extendable; that check fetches the usage percent a second time.
     */
    suspend fun getDriveStorageActionForSubscription(touchPoint: TouchPoint): DriveStorageAction {
        return if (touchPoint == EDITOR_OPEN) {
            if (isUserStorageFullAndCanBeExtended()) {
                DriveStorageAction.OpenSubscription(touchPoint)
            } else {
                DriveStorageAction.None
            }
        } else {
            DriveStorageAction.None
        }
    }

    /**
     * A failed usage fetch does not propagate; the repository's default percent is used instead.
     */
    private suspend fun getStorageUsagePercent(): Int {
        return when (val result = storageUsageRepository.getStorageUsage()) {
            is DataResult.Success -> storageUsageRepository.calculateUsagePercent(result.value)
            is DataResult.Failure -> storageUsageRepository.getDefaultUsagePercent()
        }
    }

    /**
     * Decides whether a popup is blocked right now and which show count to store next.
     * The count keeps growing within the same day or interval and restarts at 1 after the interval has passed.
     */
    fun calculateShowState(intervalDays: Int, maxShowCount: Int, showCount: Int, timeKey: String): ShowState {

        // The last show time defaults to 0, which marks a popup that was never shown.
        val lastTime = preferencesService.get(timeKey, 0L)

        // A non-positive interval or max count blocks the popup outright, even if it was never
        // shown.
        if (intervalDays <= 0 || maxShowCount <= 0) {
            return ShowState(isBlocked = true)
        }

        if (lastTime == 0L) {
            return ShowState(showCount = 1)
        }

        val currentTime = Calendar.getInstance().timeInMillis

        // Dates are compared as formatted strings in the default time zone and locale, so any
        // earlier show on the same calendar day counts as within the interval.
        val lastDateStr = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Date(lastTime))
        val currentDateStr = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Date(currentTime))
        val isBlocked = showCount >= maxShowCount
        // Example: intervalDays 3, maxShowCount 2, stored count 1, last show two days ago gives
        // 2880 minutes < 4320, so not blocked and count 2 is returned. The next call within the
        // interval sees 2 >= 2 and is blocked. After three days on another date, the count
        // restarts at 1 unblocked.
        return if (lastDateStr == currentDateStr || TimeUnit.MILLISECONDS.toMinutes(currentTime - lastTime) < intervalDays * 24L * 60) {
            ShowState(isBlocked, showCount + 1)
        } else {
            ShowState(showCount = 1)
        }
    }

    /**
     * Defaults mean not blocked with count 0; blocked results still carry an incremented count,
     * which callers do not store.
     */
    class ShowState(val isBlocked: Boolean = false, val showCount: Int = 0)

    internal class ConfigProviders(
        val storageFullPopupConfigProvider: StorageFullPopupConfigProvider,
        val storageUsageConfigProvider: StorageUsageConfigProvider,
        val cloudProjectsConfigProvider: CloudProjectsConfigProvider
    )

    internal class Managers(
        val autoSaveStorageInfoManager: AutoSaveStorageInfoManager,
        val subscriptionPlanManager: SubscriptionPlanManager
    )

    /**
     * Pairs the range-specific popup config with the interval and max show count taken from the
     * same storage usage config.
     */
    class StorageRangeData(
        val config: AutoSaveStorageInfoConfig.StorageInfoPerRange,
        val intervalDays: Int,
        val maxShowCount: Int
    )

    /**
     * Benefits and storage-full popups use separate time and count keys, so each is rate-limited
     * on its own counters.
     */
    companion object {
        private const val BENEFITS_INFO_SHOW_COUNT_KEY = "RealProjectEditorActionsValidator.BENEFITS_INFO_SHOW_COUNT_KEY"
        private const val BENEFITS_INFO_SHOW_TIME_KEY = "RealProjectEditorActionsValidator.BENEFITS_INFO_SHOW_TIME_KEY"
        private const val STORAGE_INFO_SHOW_COUNT_KEY = "RealProjectEditorActionsValidator.STORAGE_INFO_SHOW_COUNT_KEY"
        private const val STORAGE_INFO_SHOW_TIME_KEY = "RealProjectEditorActionsValidator.STORAGE_INFO_SHOW_TIME_KEY"
        private const val CLOUD_PROJECT_NOT_AUTHORIZED_IS_SHOWN = "cloud_project_not_authorized_is_shown"
        private const val CLOUD_PROJECT_STORAGE_INFO_BLOCKED_BY_USER = "cloud_project_storage_info_blocked_by_user"
    }
}
