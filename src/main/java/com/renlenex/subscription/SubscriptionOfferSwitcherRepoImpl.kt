/*
 * Builds the tier-switcher offer screen for one touchpoint by combining a supplied screen model
 * with the user's purchase history and promotion info. Each time the returned flow is collected,
 * it asks the injected provider for the full touchpoint map, picks one model and converts it into
 * a SubscriptionOfferSwitcherEntity. The main screen goes through the injected main-screen mapper.
 * The popup is assembled inline from its close button, its tabs and two parallel panels whose
 * radio boxes go through the shared radio-box mapper. Purchase history decides which
 * value-proposition text each package shows.
 */
package com.renlenex.subscription

import com.renlenex.payment.api.subscription.hasPurchasedPackage
import com.renlenex.subscription.config.PlanReplacementMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import garteto.mapper.Mapper
import garteto.offer.OfferSwitcherScreenModel
import garteto.payment.PromotionOfferInfo
import garteto.payment.PurchaseInfo

/**
 * Holds no state of its own. The screen map comes from offerScreensProvider on every lookup, so a
 * provider that reloads its data gives each collection fresh results.
 */
class SubscriptionOfferSwitcherRepoImpl(
    private val switcherScreenMapper: SwitcherScreenMapper,
    private val offerScreensProvider: suspend () -> Map<String, OfferSwitcherScreenModel>
) {

    /**
     * Returns a cold flow, so nothing is fetched until it is collected, and each collection
     * repeats the lookup. The flow emits exactly one entity when the touchpoint has a screen model
     * and completes empty otherwise, so collectors must handle the case where nothing is emitted
     * rather than expect a null.
     */
    fun fetchSwitcherOfferScreenData(
        touchpoint: String,
        purchaseHistory: Map<String, PurchaseInfo>,
        promotionOfferInfo: PromotionOfferInfo
    ): Flow<SubscriptionOfferSwitcherEntity> = flow {
        // The plus and pro panels are built the same way from popupData and additionalPopupData.
        // Their text maps are keyed by packageId, with every box that lacks one sharing the
        // empty-string key, and associate keeps the last box for a repeated key. When
        // hasPurchasedPackage is true, the subscribed text is used, falling back to the normal
        // text and then to an empty string. Only the pro panel fills valuePropModeMap and turns
        // missing style strings into empty strings.
        getOfferScreenFromMap(touchpoint)?.let {
            // A close button is built only when one is configured. Its alignment falls back to
            // LEFT, and showDelay is the millisecond value divided by 1000, staying null when
            // unset. When the button factory returns null, SimpleButton.createSample() is used
            // instead. userHadSubscriptionForPackage is always false here, whatever the purchase
            // history shows.
            emit(
                SubscriptionOfferSwitcherEntity(
                    mainScreen = switcherScreenMapper.mainScreenMapper.map(
                        it.mainScreen
                    ),
                    popup = TierSwitcherPopupScreenEntity(
                        closeButton = it.popupScreen.closeButton?.let { closeButton ->
                            SubscriptionCloseButton(
                                show = closeButton.isEnabled,
                                alignment = closeButton.alignment?.asCloseButtonAlignment()
                                    ?: CloseButtonAlignment.LEFT,

                                closeButtonText = closeButton.textConfig?.let { text ->
                                    TextConfig(
                                        text = text.text ?: "",
                                        fontWeight = text.fontWeight ?: ""
                                    )
                                },
                                timerTimeout = closeButton.dismissAnimationMinTime,
                                showDelay = closeButton.delayTimeMillis?.div(1000)
                            )
                        },
                        tabs = it.popupScreen.tabs.map { planTab ->
                            SwitcherTabs(
                                id = planTab.id,
                                selected = planTab.isSelected,
                                title = planTab.textPaywallId
                            )
                        },
                        popupPlusData = it.popupScreen.popupData.let { popupData ->
                            PopupDataEntity(
                                offerSubTitleName = popupData?.offerSubTitleName ?: "",
                                offerName = popupData?.offerName ?: "",
                                radioBoxList = switcherScreenMapper.radioBoxMapper.map(
                                    activeSubs = purchaseHistory,
                                    uiTextTrialSale = promotionOfferInfo,
                                    radioBoxList = popupData?.radioBoxList
                                ),
                                simpleButton = Mapper.MapperFactory.toSimpleButton(
                                    simpleButtonEnum = SimpleButtonType.DEFAULT,
                                    buttonModel = popupData?.button
                                )
                                    ?: SimpleButton.createSample(),
                                valuePropTextMap = popupData?.radioBoxList?.radioBoxes?.associate { valuePropText ->
                                    (valuePropText.packageId ?: "") to
                                            ((if (hasPurchasedPackage(
                                                    valuePropText.packageId ?: "",
                                                    purchaseHistory
                                                )
                                            ) valuePropText.valuePropTextForSubscribed else valuePropText.valuePropText)
                                                    ?: valuePropText.valuePropText ?: "")
                                }
                                    ?: emptyMap(),
                                valuePropTextMapFull = popupData?.radioBoxList?.radioBoxes
                                    ?.associate { valuePropText ->
                                        (valuePropText.packageId ?: "") to
                                                (TextConfig(
                                                    text = valuePropText.valuePropTextStyle?.text.orEmpty(),
                                                    fontWeight = valuePropText.valuePropTextStyle?.fontWeight.orEmpty()
                                                ))
                                    }
                                    ?: emptyMap(),
                                offerName1Style = popupData?.offerName1Style,
                                offerName2Style = popupData?.offerName2Style,
                                offerDescription = popupData?.offerDescription
                            )
                        },
                        popupProData = it.popupScreen.additionalPopupData.let { valuePropListAdditional ->
                            PopupDataEntity(
                                offerSubTitleName = valuePropListAdditional?.offerSubTitleName ?: "",
                                offerName = valuePropListAdditional?.offerName ?: "",
                                radioBoxList = switcherScreenMapper.radioBoxMapper.map(
                                    activeSubs = purchaseHistory,
                                    uiTextTrialSale = promotionOfferInfo,
                                    radioBoxList = valuePropListAdditional?.radioBoxList
                                ),
                                simpleButton = Mapper.MapperFactory.toSimpleButton(
                                    simpleButtonEnum = SimpleButtonType.DEFAULT,
                                    buttonModel = valuePropListAdditional?.button
                                )
                                    ?: SimpleButton.createSample(),
                                valuePropTextMap = valuePropListAdditional?.radioBoxList?.radioBoxes
                                    ?.associate { valuePropText ->
                                        (valuePropText.packageId ?: "") to
                                                ((if (hasPurchasedPackage(
                                                        valuePropText.packageId ?: "",
                                                        purchaseHistory
                                                    )
                                                ) valuePropText.valuePropTextForSubscribed else valuePropText.valuePropText)
                                                    ?: valuePropText.valuePropText ?: "")
                                    }
                                    ?: emptyMap(),
                                valuePropTextMapFull = valuePropListAdditional?.radioBoxList?.radioBoxes
                                    ?.associate { valuePropText ->
                                        (valuePropText.packageId ?: "") to
                                                (TextConfig(
                                                    text = valuePropText.valuePropTextStyle?.text.orEmpty(),
                                                    fontWeight = valuePropText.valuePropTextStyle?.fontWeight.orEmpty()
                                                ))
                                    }
                                    ?: emptyMap(),
                                offerName1Style = valuePropListAdditional?.offerName1Style ?: "",
                                offerName2Style = valuePropListAdditional?.offerName2Style ?: "",
                                offerDescription = valuePropListAdditional?.offerDescription ?: "",
                                valuePropModeMap = valuePropListAdditional?.radioBoxList?.radioBoxes
                                    ?.associate { (it.packageId ?: "") to PlanReplacementMode.fromValue(it.replacementMode) }
                                    ?: emptyMap()
                            )
                        }
                    ),
                    userHadSubscriptionForPackage = false
                )
            )
        }
    }

    /**
     * Calls the provider for the whole map on each call and indexes it by touchpoint. An unknown
     * touchpoint yields null, which makes the flow finish without emitting.
     */
    private suspend fun getOfferScreenFromMap(touchpoint: String): OfferSwitcherScreenModel? =
        offerScreensProvider()[touchpoint]
}
