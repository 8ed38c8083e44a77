package garteto.itemactions

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.renlenex.image.ImageItem

/** The heart animation over an item that is liked by a double tap. */
object LikeAnimations {
    fun play(view: LottieAnimationView, item: ImageItem) {
        // An item already liked plays nothing, so a second double tap shows no heart.
        if (item.isLiked()) return
        view.visibility = View.VISIBLE
        view.playAnimation()
    }
}
