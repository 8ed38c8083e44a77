// Stand-in for the Amazon APS SDK's banner MRAID controller (an ad network, not rebuilt here): its posted
// internal task has no ad to act on.
package com.amazon.device.ads

class DTBAdMRAIDBannerController {
    companion object {
        @JvmStatic
        fun j(controller: DTBAdMRAIDBannerController) {
        }
    }
}
