package com.renlenex.subscription.gold

import java.io.Serializable

/** The radio-button offer's settings that a subscription screen is opened with: whether it hides its continue button and offers the free-trial toggle. */
class RadioButtonParams(val hideContinueButton: Boolean = false, val toggleEnabled: Boolean = false) : Serializable
