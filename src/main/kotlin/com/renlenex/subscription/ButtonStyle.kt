package com.renlenex.subscription

/** How a subscription screen's continue or simple button is drawn. */
enum class ButtonStyle { FILL }
