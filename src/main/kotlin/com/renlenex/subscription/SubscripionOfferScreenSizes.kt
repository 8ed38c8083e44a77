package com.renlenex.subscription

/** How tall the screen is, for the offers that size themselves to it. */
enum class SubscripionOfferScreenSizes { REGULAR_SCREEN_HEIGHT, LARGE_SCREEN_HEIGHT }
