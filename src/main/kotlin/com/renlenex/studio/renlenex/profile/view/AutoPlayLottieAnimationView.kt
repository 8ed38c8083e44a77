package com.renlenex.studio.renlenex.profile.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition

/** A Lottie view that starts playing each animation as soon as it is set. */
class AutoPlayLottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LottieAnimationView(context, attrs) {
    override fun setComposition(composition: LottieComposition) {
        super.setComposition(composition)
        // Plays after super has set the new composition, so every composition set starts playback.
        playAnimation()
    }
}
