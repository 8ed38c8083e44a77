/*
 * Asks the injected remove-ads use case for the offer matching a touch point and publishes the
 * resulting OfferState2 to observers through LiveData.
 */
package com.renlenex.subscription.transformable

import com.renlenex.base.PABaseViewModel
import androidx.lifecycle.MutableLiveData
import garteto.di.AppKoinComponent
import garteto.dispatchers.CoroutineDispatchers
import garteto.subscription.OfferRemoveAdsUseCase
import garteto.subscription.OfferState2
import garteto.subscription.SubscriptionNavigator
import org.koin.core.component.inject

class SubscriptionRemoveAdsViewModel(
    val offerRemoveAdsUseCase: OfferRemoveAdsUseCase,
    dispatchers: CoroutineDispatchers
) : PABaseViewModel(dispatchers), AppKoinComponent {

    private val repository: SubscriptionNavigator by inject()

    val offerStateLiveData = MutableLiveData<OfferState2>()

    /**
     * This is the same MutableLiveData instance as offerStateLiveData, so a value set through
     * either name is seen through both.
     */
    val offerState = offerStateLiveData

    fun getSubscriptionOfferScreen(touchPoint: String) {
        PABaseViewModel.launch(this) {
            offerStateLiveData.setValue(offerRemoveAdsUseCase(touchPoint))
        }
    }
}
