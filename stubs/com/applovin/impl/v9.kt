// Stand-in for the AppLovin SDK's ad-view touch handler (obfuscated there as com.applovin.impl.v9; an ad network,
// not rebuilt here): with no ad in the view it takes no touch, so the touch goes on to the view.
package com.applovin.impl

import android.view.MotionEvent
import android.view.View

object v9 {
    @JvmStatic
    fun d(view: View, event: MotionEvent): Boolean = false
}
