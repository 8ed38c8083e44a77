/*
 * Wraps LottieAnimationView with a setter that takes MediaViewData and a looping switch.
 */
package com.renlenex.subscription.ads.views

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.renlenex.studio.apiv3.model.MediaViewData

/** Plays the Lottie animation that a [MediaViewData] points at. */
class LottieMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LottieAnimationView(context, attrs) {

    fun setMediaViewData(data: MediaViewData) {
        // A null url leaves the current animation unchanged.
        data.url?.let { setAnimationFromUrl(it) }
    }

    fun play() = playAnimation()

    fun setLooping(looping: Boolean) {
        // A repeat count of 0 plays once, and INFINITE repeats until stopped.
        repeatCount = if (looping) LottieDrawable.INFINITE else 0
    }
}
