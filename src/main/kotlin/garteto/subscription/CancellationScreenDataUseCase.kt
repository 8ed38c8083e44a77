/*
 * Builds a flow that emits at most one win-back screen from the cancellation_screen_data_sf
 * setting, tagged with the plan being cancelled.
 */
package garteto.subscription

import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The win-back screen of a touch point from the settings, for the plan in [offerData] ("package_id"). */
class CancellationScreenDataUseCase(private val remoteSettings: RemoteSettings, private val offerService: SubscriptionOfferService) {
    fun getScreenData(touchPoint: String, screenWithoutPackageBoxes: Boolean, offerData: Map<String, String>): Flow<CancellationScreenData> = flow {
        // A missing setting ends the flow without emitting.
        val setting = remoteSettings.getSetting("cancellation_screen_data_sf", CancellationScreensSetting::class.java) ?: return@flow
        // Without package boxes the resubscribe screen is taken; otherwise the offer service picks
        // among the touch-point offers.
        val screen = if (screenWithoutPackageBoxes) setting.resubscribe
        else setting.offers?.let { offerService.selectOffer(it, setting.defaultOffer, touchPoint) }
        screen?.let { emit(it.copy(offer = CancellationOffer(offerData["package_id"]))) }
    }
}
