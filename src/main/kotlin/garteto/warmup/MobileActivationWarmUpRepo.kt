/*
 * Supplies a touch point's mobile-activation warm-up data as a flow of entities.
 */
package garteto.warmup

import com.renlenex.subscription.warmup.MobileActivationWarmUpEntity
import kotlinx.coroutines.flow.Flow

interface MobileActivationWarmUpRepo {
    fun fetchMobileActivationWarmUpData(touchPoint: String): Flow<MobileActivationWarmUpEntity>
}
