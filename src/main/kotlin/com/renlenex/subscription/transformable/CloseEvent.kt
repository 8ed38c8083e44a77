package com.renlenex.subscription.transformable

/** What the offer's close button reports. */
enum class CloseEvent { CLOSE_BUTTON_CLICK }
