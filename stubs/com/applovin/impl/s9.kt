// Stand-in for an AppLovin SDK internal (an ad's click handler); the ad network is not rebuilt. It records the
// click on the ad and opens nothing.
package com.applovin.impl

import android.app.Activity
import android.view.View
import com.applovin.impl.sdk.j

class s9 {
    var clicks = 0
        private set

    companion object {
        @JvmStatic
        fun W(ad: s9, activity: Activity, sdk: j, view: View) {
            ad.clicks++
        }
    }
}
