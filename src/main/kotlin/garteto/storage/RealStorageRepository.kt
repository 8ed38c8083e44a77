/*
 * Builds StorageInfo from the usage repository's result, the plan manager's plan and the usage
 * repository's percent. observeStorageInfo rebuilds it once when collected and again on each
 * refresh(). The format methods turn byte counts into short size strings. fetchStorageInfo throws
 * the usage failure's exception, so a collector of the flow gets it as an error.
 */
package garteto.storage

import android.content.Context
import android.text.format.Formatter
import com.renlenex.studio.R
import com.renlenex.userProjects.api.subscriptionPlan.UserSubscriptionPlanInfo
import garteto.result.DataResult
import garteto.storagetext.StorageTextParams
import garteto.storageusage.StorageUsageRepository
import garteto.subscriptionplan.SubscriptionPlanManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** The user's storage: the usage from the storage server against the user's plan, and its texts. */
internal class RealStorageRepository(
    private val context: Context,
    private val usageRepository: StorageUsageRepository,
    private val planManager: SubscriptionPlanManager,
) : StorageRepository {
    /**
     * Capacity 1 lets tryEmit succeed while no collector is waiting. With no subscriber the
     * refresh is dropped, and a second refresh while one is still buffered is dropped too.
     */
    private val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override fun refresh() {
        refreshes.tryEmit(Unit)
    }

    override suspend fun fetchStorageInfo(): StorageInfo {
        val usage = when (val result = usageRepository.getStorageUsage()) {
            is DataResult.Success -> result.value
            is DataResult.Failure -> throw result.exception
        }
        // fetchPlan ignores its plan id, so passing an empty string changes nothing.
        return toStorageInfo(usage, fetchPlan(""), getUsedPercent(usage))
    }

    /**
     * onStart emits once, so the first collector gets a value before any refresh.
     */
    override fun observeStorageInfo(): Flow<StorageInfo> = refreshes.onStart { emit(Unit) }.map { fetchStorageInfo() }

    /**
     * Only 100 and above is FULL and ALMOST_FULL is never chosen here, so 99 gives AVAILABLE.
     */
    override fun toStorageInfo(usageModel: StorageUsageModel, subscriptionPlan: UserSubscriptionPlanInfo, usedPercent: Int) = StorageInfo(
        if (usedPercent >= 100) StorageState.FULL else StorageState.AVAILABLE,
        usageModel.limit, usageModel.totalUsage, usedPercent, subscriptionPlan.planName.orEmpty(),
    )

    /** The signed-in user's plan. */
    override suspend fun fetchPlan(planId: String) = planManager.getSubscriptionPlanInfo()

    override fun getUsedPercent(usageModel: StorageUsageModel) = usageRepository.calculateUsagePercent(usageModel)

    override fun formatUsage(info: StorageInfo, percentValue: StorageTextParams): String {
        val used = Formatter.formatShortFileSize(context, info.usedStorage)
        val total = Formatter.formatShortFileSize(context, info.totalStorage)
        // showPercent picks the template with three arguments (used, total, percent) over the one
        // with two.
        return if (percentValue.showPercent) context.getString(R.string.storage_info_usage_percent, used, total, info.usedPercent)
        else context.getString(R.string.storage_info_usage, used, total)
    }

    override fun formatStorageUsage(usageModel: StorageUsageModel): String = Formatter.formatShortFileSize(context, usageModel.totalUsage)

    override fun formatStorageLimit(usageModel: StorageUsageModel): String = Formatter.formatShortFileSize(context, usageModel.limit)

    override fun formatStorageInfo(info: StorageInfo, isBold: StorageTextParams) =
        formatUsage(info, isBold).let { if (isBold.isBold) "<b>$it</b>" else it }
}
