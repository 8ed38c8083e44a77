/*
 * A Lottie view that also shows still images: bind picks the loader by banner type, then sets the
 * click handler and shows the view.
 */
package com.renlenex.subscription.ads.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import coil.load
import com.airbnb.lottie.LottieAnimationView
import com.renlenex.subscription.BannerType
import com.renlenex.subscription.SubscriptionSimpleBanner

/** Shows a subscription banner: its image, or its Lottie animation played once. */
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LottieAnimationView(context, attrs) {

    fun bind(banner: SubscriptionSimpleBanner, onClick: View.OnClickListener?) {
        when (banner.type) {
            // Coil's load extension draws the image into this same view.
            BannerType.IMAGE -> load(banner.url)
            BannerType.LOTTIE -> {
                setAnimationFromUrl(banner.url)
                playAnimation()
            }
        }
        // A null listener removes any earlier one.
        setOnClickListener(onClick)
        // bind only ever shows the view and never hides it.
        visibility = View.VISIBLE
    }
}
