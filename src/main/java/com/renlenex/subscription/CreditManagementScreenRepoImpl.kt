/*
 * Turns the remote credits management screen setting into a CreditScreenEntity through a cold
 * Flow. Each collection reads the setting, picks the offer for the touch point, and loads purchase
 * history and promotion info. It then maps tabs, close button, plus and pro popup data and cancel
 * button. All of this runs on the injected dispatcher via flowOn.
 */
package com.renlenex.subscription

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import garteto.domain.CancelButtonEntity
import garteto.domain.CreditManagementScreenRepo
import garteto.model.CreditManagementScreenData
import garteto.offers.SubscriptionOfferService
import garteto.subscriptionrepo.SubscriptionRepo
import garteto.settings.RemoteSettings

class CreditManagementScreenRepoImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val remoteSettings: RemoteSettings,
    private val manageSubscriptionMapper: ManageSubscriptionMapper,
    private val subscriptionRepo: SubscriptionRepo,
    private val subscriptionOfferService: SubscriptionOfferService
) : CreditManagementScreenRepo {
    override fun fetchCreditManageOfferData(touchPoint: String): Flow<CreditScreenEntity?> =
        flow {
            // A missing setting ends the flow without emitting, so collectors get no value at all
            // rather than null.
            val creditManagementData =
                remoteSettings.fetchSetting(
                    "credits_management_screen_data",
                    CreditManagementScreenData::class.java
                ) ?: return@flow
            // Offer selection gets the per-touch-point offers, the default offer and the touch
            // point; a null result leads to a null emission below.
            val offerResponseModel = subscriptionOfferService.getOfferByTouchPoint(
                creditManagementData.touchPointOffers,
                creditManagementData.defaultOffer,
                touchPoint
            )
            // History and promotion info are loaded once and passed to both the plus and pro
            // mappings.
            val purchaseHistory = subscriptionRepo.getPurchaseHistory()
            val introPeriodPromoOffer = subscriptionRepo.getPromotionOfferInfo()

            // Stays null when no offer was found, so that case emits null, unlike a missing
            // setting.
            var creditScreenEntity: CreditScreenEntity? = null

            if (offerResponseModel != null) {
                val tabsArray = offerResponseModel.tabs.map {
                    SwitcherTabs(
                        it.tabId,
                        it.isSelected,
                        it.title
                    )
                }

                // With no close button config the field is null; alignment falls back to LEFT when
                // absent or unconvertible, and null indicator text or color become empty strings.
                val closeButtonConfig = offerResponseModel.closeButton?.let { response ->
                    SubscriptionCloseButton(
                        show = response.enabled,
                        alignment = response.alignment?.asCloseButtonAlignment() ?: CloseButtonAlignment.LEFT,
                        icUrl = response.icon,
                        closeButtonText = response.indicator?.let { TextConfig(it.text ?: "", it.textColor ?: "") },
                        timerTimeout = response.timerDelay,
                        showDelay = response.indicatorDelay
                    )
                }

                creditScreenEntity = CreditScreenEntity(
                    tabs = tabsArray,
                    closeButton = closeButtonConfig,
                    plusData = manageSubscriptionMapper.mapPopupData(
                        offerResponseModel.plusData,
                        purchaseHistory,
                        introPeriodPromoOffer
                    ),
                    proData = manageSubscriptionMapper.mapPopupData(
                        offerResponseModel.proData,
                        purchaseHistory,
                        introPeriodPromoOffer
                    ),
                    cancelButton = offerResponseModel.cancelButton?.let {
                        // Null text or color become empty strings.
                        CancelButtonEntity(
                            it.text ?: "",
                            it.textColor ?: ""
                        )
                    }
                )
            }

            // When the setting exists, emits exactly once per collection.
            emit(creditScreenEntity)
        }.flowOn(ioDispatcher)
}
