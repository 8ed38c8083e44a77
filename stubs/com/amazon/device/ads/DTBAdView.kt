// Stand-in for the Amazon APS SDK's ad view, its MRAID controller, its close-button listener and its OM SDK session
// (an ad network, not rebuilt here): the session keeps the views registered as friendly obstructions.
package com.amazon.device.ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose

open class DTBAdView(context: Context) : FrameLayout(context) {
    var controller: DTBAdMRAIDController? = null
}

class DTBAdMRAIDController {
    var dtbOmSdkSessionManager: DtbOmSdkSessionManager? = null
}

class DtbOmSdkSessionManager {
    val obstructions = LinkedHashMap<View, FriendlyObstructionPurpose>()

    fun addFriendlyObstruction(view: View?, purpose: FriendlyObstructionPurpose) {
        if (view != null) obstructions[view] = purpose
    }
}

interface DTBMRAIDCloseButtonListener {
    fun useCustomButtonUpdated()
}
