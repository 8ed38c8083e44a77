// Stand-in for the Amazon APS SDK's full-screen ad activity (an ad network, not rebuilt here): it shows an empty
// ad frame with the close indicator that the app's code looks up, and no ad uses a custom close button.
package com.amazon.aps.ads.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.ironsource.sdk.mediation.R

open class ApsInterstitialActivity : Activity() {
    /** The ad view that the activity shows, if it has one. */
    var c: java.lang.ref.Reference<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { addView(View(context).apply { id = R.id.mraid_close_indicator }) })
    }

    /** Whether the ad draws its own close button. */
    fun c(): Boolean = false
}
