/*
 * Holds the goldie offer's tiers; loadTiers collects them for a touch point in the view model's
 * scope, which ends when the model is cleared.
 */
package garteto.goldie

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlenex.subscription.goldie.collectTiers
import garteto.subscription.FetchedTiers
import garteto.subscription.GoldieUseCase
import garteto.subscription.TiersSource
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The goldie offer's tiers for a touch point. */
class GoldieOfferViewModel(goldieUseCase: GoldieUseCase) : ViewModel() {
    /**
     * Fetches goldie data for a touch point and drops null emissions.
     */
    val tiersSource = TiersSource { goldieUseCase.fetchGoldieData(it).filterNotNull() }
    val tiersLiveData = MutableLiveData<FetchedTiers>()

    fun loadTiers(touchPoint: String) {
        // Each call launches another collection, leaving earlier ones running.
        viewModelScope.launch { collectTiers(touchPoint) }
    }
}
