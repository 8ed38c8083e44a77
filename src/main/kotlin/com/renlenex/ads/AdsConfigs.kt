package com.renlenex.ads

import garteto.ads.AdsConfig

/** True when ads are on, and on for the touch point named [touchPoint]. */
fun AdsConfig.isEnabled(touchPoint: String): Boolean =
    enabled && touchPoints.any { it.name == touchPoint && it.enabled && it.active }
