package garteto.apsviews

import android.content.Context
import com.amazon.device.ads.DTBAdView

/** The view of a full-screen Amazon ad. */
class InterstitialAdView(context: Context) : DTBAdView(context)
