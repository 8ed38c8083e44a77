package com.renlenex.subscription

import com.renlenex.payment.api.subscription.hasPurchasedPackage
import garteto.offer.OfferSwitcherScreenModel
import garteto.payment.PromotionOfferInfo
import garteto.payment.PurchaseInfo
import java.io.Serializable

/** What a switcher button looks like. */
enum class SimpleButtonType(val style: ButtonStyle) { DEFAULT(ButtonStyle.FILL) }

/** A tier's part of the switcher's main screen. */
class MainScreenData : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}

/** Maps the switcher offer's settings to its screens. */
class SwitcherScreenMapper {
    val mainScreenMapper = MainScreenMapper()
    val radioBoxMapper = RadioBoxMapper()

    class MainScreenMapper {
        // A null model gives null. Missing tabs or tools stay null, and a tool without text gets
        // an empty string.
        fun map(model: OfferSwitcherScreenModel.MainScreenModel?): TierSwitcherMainScreenEntity? = model?.let {
            TierSwitcherMainScreenEntity(
                it.closeButton, it.plusData, it.proData, it.plusSubscribedUserData,
                it.tabs?.map { tab -> SwitcherTabs(tab.id, tab.isSelected, tab.textPaywallId) },
                it.tools?.map { tool -> SwitcherToolItems(tool.isPlus, tool.isPro, tool.text.orEmpty()) },
            )
        }
    }

    /**
     * The popup's plans: a plan that the user already bought can't be bought again, and with the store's introductory
     * offer a plan shows its trial-sale subtitle where it has one.
     */
    class RadioBoxMapper {
        fun map(
            activeSubs: Map<String, PurchaseInfo>,
            uiTextTrialSale: PromotionOfferInfo,
            radioBoxList: OfferSwitcherScreenModel.RadioBoxList?,
        ): List<RadioBox> = radioBoxList?.radioBoxes.orEmpty().mapNotNull { model ->
            model.radioBox?.let { box ->
                val trialSale = model.trialSaleSubTitle?.takeIf { uiTextTrialSale.offerText != null }
                box.copy(
                    isEnabled = box.isEnabled && !hasPurchasedPackage(box.packageId, activeSubs),
                    subTitle = trialSale?.let { TextProcessorParam(it) } ?: box.subTitle,
                )
            }
        }
    }
}
