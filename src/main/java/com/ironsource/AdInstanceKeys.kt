/*
 * Holds string constants, each equal to its own name, used as keys for ad instance fields.
 */
package com.ironsource

internal object AdInstanceKeys {
    const val adSourceName = "adSourceName"
    const val spId = "spId"
    const val mpis = "mpis"
    const val providerLoadName = "providerLoadName"
    const val providerDefaultInstance = "providerDefaultInstance"
    const val providerNetworkKey = "providerNetworkKey"
    const val adFormats = "adFormats"
}
