// Stand-in for the AppsFlyer SDK's entry point (an attribution service, not rebuilt here): the additional data that
// goes with the app's events, kept as it is set.
package com.appsflyer

class AppsFlyerLib {
    var additionalData: Map<String, Any> = emptyMap()
        private set

    fun setAdditionalData(data: Map<String, Any>) {
        additionalData = HashMap(data)
    }
}
