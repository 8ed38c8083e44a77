package com.renlenex.subscription.gold

import java.io.Serializable

/** The radio-button offer's settings that a subscription screen is opened with. */
class RadioButtonParams : Serializable
