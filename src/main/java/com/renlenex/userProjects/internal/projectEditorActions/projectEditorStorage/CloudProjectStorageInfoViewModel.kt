/*
 * Backs the storage-full popup shown from the editor. It records a popup-open event when created,
 * and getUiConfig combines the provider's config with the user's plan into a loaded UI state.
 * sendStorageActionAnalytics reports user actions on the popup. Both analytics calls use the same
 * popup name, the editor source and sourceSid.
 */
package com.renlenex.userProjects.internal.projectEditorActions.projectEditorStorage

import com.renlenex.base.PABaseViewModel
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.userProjects.api.subscriptionPlan.UserSubscriptionPlanInfo

import garteto.dispatchers.CoroutineDispatchers
import garteto.di.AppKoinComponent
import garteto.preferences.Preferences
import garteto.projects.SharingDependency
import garteto.storagepopup.StorageFullPopupConfigProvider
import garteto.storageinfo.StorageInfoUiState
import garteto.subscriptionoffer.SubscriptionUpgradeLauncher

class CloudProjectStorageInfoViewModel(
    dispatchers: CoroutineDispatchers,
    val sourceSid: String,
    val preferencesService: Preferences,
    val subscriptionUpgradeLauncher: SubscriptionUpgradeLauncher,
    val storageFullPopupConfigProvider: StorageFullPopupConfigProvider,
    val projectsCommonAnalyticsManager: SharingDependency
) : PABaseViewModel(dispatchers), AppKoinComponent {

    /**
     * Runs once per ViewModel instance, so the open event is tracked at creation, not on each
     * getUiConfig call.
     */
    init {
        projectsCommonAnalyticsManager.trackPopupOpen(
            "storage_full_temporary_save",
            SourceParam.EDITOR.getValue(),
            sourceSid,
            SourceParam.EDITOR.getValue()
        )
    }

    suspend fun getUiConfig(
        userSubscriptionInfo: UserSubscriptionPlanInfo?
    ): StorageInfoUiState.Loaded {
        val uiConfig = storageFullPopupConfigProvider.getConfig()
        // upgradedPlan is null when either the subscription info or its planName is null. A Loaded
        // state is still returned with the full config.
        val upgradedPlan = userSubscriptionInfo?.planName?.let { tier ->
            uiConfig.configForPlan(tier)
        }

        return StorageInfoUiState.Loaded(
            userSubscriptionInfo,
            uiConfig,
            upgradedPlan
        )
    }

    /**
     * The action string is passed through unchanged, and the popup name is fixed to match the open
     * event.
     */
    fun sendStorageActionAnalytics(action: String, isPremium: Boolean) {
        projectsCommonAnalyticsManager.trackPopupAction(
            action,
            "storage_full_temporary_save",
            SourceParam.EDITOR.getValue(),
            sourceSid,
            isPremium
        )
    }
}
