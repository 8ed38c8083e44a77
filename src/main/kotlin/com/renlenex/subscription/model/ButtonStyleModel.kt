package com.renlenex.subscription.model

/** How a subscription screen's button is drawn. */
enum class ButtonStyleModel { FILL }
