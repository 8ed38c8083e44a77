package garteto.subscription

import com.renlenex.subscription.TextConfig

/** A plan button's text. */
data class ButtonTextConfig(val text: TextConfig)

/** An extra that an offer screen hands on with its purchase. */
class ScreenExtra
