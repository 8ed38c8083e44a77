package garteto.storageinfo

import com.renlenex.userProjects.api.config.storage.StorageFullPopupConfig
import com.renlenex.userProjects.api.subscriptionPlan.UserSubscriptionPlanInfo

/**
 * Only a loaded state exists; subscriptionInfo and upgradedPlan may be null, config never.
 */
sealed interface StorageInfoUiState {
    /** The storage popup's plan, its settings and the plan that they offer for it. */
    data class Loaded(
        val subscriptionInfo: UserSubscriptionPlanInfo?,
        val config: StorageFullPopupConfig,
        val upgradedPlan: StorageFullPopupConfig.UpgradePlan?,
    ) : StorageInfoUiState
}
