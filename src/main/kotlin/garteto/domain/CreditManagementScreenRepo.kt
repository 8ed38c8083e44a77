package garteto.domain

import com.renlenex.subscription.CreditScreenEntity
import kotlinx.coroutines.flow.Flow

/** The credits-management popup's data for a touch point. */
interface CreditManagementScreenRepo {
    /**
     * The Flow may emit null, and collectors must handle an absent entity.
     */
    fun fetchCreditManageOfferData(touchPoint: String): Flow<CreditScreenEntity?>
}
