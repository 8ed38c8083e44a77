// Stand-in for an AppLovin SDK ad view internal (an ad SDK, not rebuilt): v gives the ad view's current ad.
package com.applovin.impl.adview

class a(var ad: Any? = null) {
    companion object {
        @JvmStatic
        fun v(view: a): Any? = view.ad

        /** A call from the ad's page, by name and with its parameters; no ad answers here. */
        @JvmStatic
        fun n(view: a, name: String, params: String) {
        }

        /** Drops the view's ad. */
        @JvmStatic
        fun p(view: a) {
            view.ad = null
        }
    }
}
