package garteto.usecases

import garteto.subscription.ReminderHalfScreenData
import kotlinx.coroutines.flow.Flow

/** The half screen that the tier thank-you screen shows. */
typealias TierHalfScreenData = ReminderHalfScreenData

interface SubscriptionReminderHalfScreenUseCase {
    /**
     * Suspends to build the flow, which must then be collected to get data.
     */
    suspend fun getHalfScreenData(touchPoint: String): Flow<TierHalfScreenData>
}
