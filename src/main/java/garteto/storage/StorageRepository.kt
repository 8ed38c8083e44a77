/*
 * Declares storage access: a one-shot suspend fetch and a Flow of StorageInfo, plus a refresh
 * trigger. A StorageInfo can be built by computing the percent from a StorageUsageModel, fetching
 * the plan by id and passing all three to toStorageInfo; the format methods then render usage,
 * limit or info as text.
 */
package garteto.storage

import com.renlenex.userProjects.api.subscriptionPlan.UserSubscriptionPlanInfo
import kotlinx.coroutines.flow.Flow
import garteto.storagetext.StorageTextParams

internal interface StorageRepository {

    fun refresh();

    suspend fun fetchStorageInfo() : StorageInfo

    fun observeStorageInfo() : Flow<StorageInfo>

    fun toStorageInfo(usageModel: StorageUsageModel, subscriptionPlan: UserSubscriptionPlanInfo, usedPercent: Int): StorageInfo

    suspend fun fetchPlan(planId: String): UserSubscriptionPlanInfo

    fun getUsedPercent(usageModel: StorageUsageModel): Int

    fun formatUsage(info: StorageInfo, percentValue: StorageTextParams): String

    fun formatStorageUsage(usageModel: StorageUsageModel): String

    fun formatStorageLimit(usageModel: StorageUsageModel): String

    fun formatStorageInfo(info: StorageInfo, isBold: StorageTextParams): String
}
