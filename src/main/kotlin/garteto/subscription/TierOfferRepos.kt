package garteto.subscription

import com.renlenex.subscription.Goldie
import com.renlenex.subscription.Tiers
import kotlinx.coroutines.flow.Flow

interface GoldieRepo {
    suspend fun fetchGoldieData(touchPoint: String): Goldie?
}

/**
 * The repos answer once per call; the use cases give the same lookups as flows.
 */
interface GoldieUseCase {
    fun fetchGoldieData(touchPoint: String): Flow<Goldie?>
}

interface TiersRepo {
    suspend fun fetchTiersData(touchPoint: String): Tiers?
}

interface TiersUseCase {
    fun fetchTiersData(touchPoint: String): Flow<Tiers?>
}

/** The tiers that the goldie offer shows. */
typealias FetchedTiers = Goldie

/** Where the goldie offer takes its tiers from. */
fun interface TiersSource {
    /**
     * Unlike the use cases' flows, this flow's items are never null.
     */
    fun fetch(touchPoint: String): Flow<FetchedTiers>
}
