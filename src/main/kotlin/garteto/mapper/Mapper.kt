package garteto.mapper

import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.SimpleButton
import com.renlenex.subscription.SimpleButtonType
import com.renlenex.subscription.TextConfig
import garteto.offer.OfferSwitcherScreenModel

/** Maps the settings' models to the offer screens' entities. */
object Mapper {
    object MapperFactory {
        /** The button of [buttonModel] in the style of [simpleButtonEnum]; none without a model or its text. */
        fun toSimpleButton(simpleButtonEnum: SimpleButtonType, buttonModel: OfferSwitcherScreenModel.ButtonModel?): SimpleButton? {
            // A model without text gives no button, whatever its colour or action.
            val text = buttonModel?.text ?: return null
            // A missing colour becomes an empty string; the style comes from the type, not the
            // model.
            return SimpleButton(
                content = Paragraph(text, TextConfig.createEmpty()),
                backgroundColor = buttonModel.backgroundColor.orEmpty(),
                style = simpleButtonEnum.style,
                action = buttonModel.action,
            )
        }
    }
}
