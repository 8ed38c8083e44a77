package garteto.animation

import android.view.View
import java.lang.ref.WeakReference

/** The vertical translation between a view's place out of sight ([from]) and its place in sight ([to]). */
class TranslationRange(val from: Float, val to: Float)

/** Slides a view, while it lives, within its [range]. */
class ViewAnimation(private val view: WeakReference<View>, private val range: TranslationRange) {
    /** Slides the view into sight when [visible], else out of it. */
    fun start(visible: Boolean) {
        // Does nothing once the weak reference is cleared; visible goes to range.to, hidden to
        // range.from, over DURATION ms.
        view.get()?.animate()?.translationY(if (visible) range.to else range.from)?.setDuration(DURATION)?.start()
    }

    companion object {
        const val DURATION = 250L
    }
}
