package garteto.buttons

import com.renlenex.subscription.model.ButtonStyleModel

/** The style of a subscription screen's button. */
class ButtonStyleData(val style: ButtonStyleModel)
