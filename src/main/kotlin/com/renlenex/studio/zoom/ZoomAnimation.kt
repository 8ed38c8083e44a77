package com.renlenex.studio.zoom

import android.animation.Animator
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.renlenex.imageloader.loadImage
import androidx.transition.Transition
import garteto.zoom.ZoomHandler

/**
 * The state of a zoom from an item of a list into a full view: the views it hides and colours, the animator that
 * runs with the transition, and the item that it was opened from.
 */
class ZoomAnimation(
    @JvmField val hiddenView: View,
    @JvmField val backgroundView: View,
    @JvmField val backgroundColor: Int
) {
    /**
     * The view the zoom opened from; the zoom sets its alpha to 0 and cancelZoom sets it back to
     * 1.
     */
    @JvmField var overlay: View? = null
    @JvmField var animator: Animator? = null
    @JvmField var autoStart = false
    @JvmField var animating = false
    @JvmField var zoomInProgress = false
    /**
     * -1 until a zoom records the row it opened from.
     */
    @JvmField var selectedPosition = -1
    /**
     * View.NO_ID until a zoom records the id it was given.
     */
    @JvmField var viewId = View.NO_ID
    /** The screen whose item the zoom opened. */
    @JvmField var sourceClassName: String? = null
    @JvmField var zoomHandler: ZoomHandler? = null

    /** The zoom now returns to [view] of the screen [sourceClassName], as after a configuration change. */
    fun update(view: View, sourceClassName: String) {
        overlay = view
        this.sourceClassName = sourceClassName
    }

    /** Stops the zoom: the animator ends, the views get their resting state back, and [callback] hears of it. */
    fun cancelZoom(callback: Callback?) {
        // The flags clear before the animator is cancelled, so a listener that the cancel calls
        // already sees the zoom as stopped.
        animating = false
        zoomInProgress = false
        animator?.cancel()
        // Undoes the alpha of 0 that the zoom gave the source view.
        overlay?.alpha = 1.0f
        // In a zoom made by zoom(), hiddenView and backgroundView are both the picture, which the
        // tap has already taken out of root.
        hiddenView.visibility = View.GONE
        backgroundView.setBackgroundColor(backgroundColor)
        callback?.onZoomCancelled()
    }

    companion object {
        /** Zooms from [view], the row at [position], to its picture over [activity]'s screen. */
        @JvmStatic
        fun startFromActivity(
            activity: Activity, autoStart: Boolean, view: View, position: Int, viewId: Int,
            isSticker: Boolean, previewUrl: String?, callback: Callback?
        ) = zoom(activity.findViewById(android.R.id.content), view, position, viewId, isSticker, previewUrl, callback)
            .also { it.autoStart = autoStart }

        /** Zooms from [view], the row at [position], to its picture over the window that shows it. */
        @JvmStatic
        fun start(view: View, position: Int, viewId: Int, isSticker: Boolean, previewUrl: String?, callback: Callback?) =
            zoom(view.rootView as ViewGroup, view, position, viewId, isSticker, previewUrl, callback)

        /**
         * Zooms from [view], the row at [position], to the picture that it shows. The zoomed picture has no controls and
         * shows a still frame, so [isAnimated] and [listener], which the first commit's caller passes, go unused.
         */
        @JvmStatic
        fun openZoomed(view: View, position: Int, viewId: Int, isSticker: Boolean, isAnimated: Boolean, listener: ItemActionListener?) =
            zoom(view.rootView as ViewGroup, view, position, viewId, isSticker, null, null)
                .also { if (view is ImageView) (it.hiddenView as ImageView).setImageDrawable(view.drawable) }

        /** The picture fills [root] (a sticker over a clear ground) until a tap closes it and tells [callback]. */
        private fun zoom(
            root: ViewGroup, view: View, position: Int, viewId: Int, isSticker: Boolean, previewUrl: String?, callback: Callback?
        ): ZoomAnimation {
            val picture = ImageView(root.context)
            // One picture serves as both the hidden and the background view. A sticker gets a
            // clear ground so the screen behind shows through; any other picture gets black.
            val zoom = ZoomAnimation(picture, picture, if (isSticker) Color.TRANSPARENT else Color.BLACK)
            zoom.overlay = view
            zoom.selectedPosition = position
            zoom.viewId = viewId
            zoom.zoomInProgress = true
            picture.setBackgroundColor(zoom.backgroundColor)
            picture.loadImage(previewUrl)
            // The picture leaves root before cancelZoom runs, so callback hears of the cancel only
            // once the picture is gone.
            picture.setOnClickListener {
                root.removeView(picture)
                zoom.cancelZoom(callback)
            }
            // The source row hides while the picture covers it; cancelZoom gives it alpha 1 again.
            view.alpha = 0f
            // Added last and at MATCH_PARENT, so the picture covers all of root and takes its
            // taps.
            root.addView(picture, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return zoom
        }
    }

    /** Told of an action on a control of the zoomed item, such as a challenge's. */
    interface ItemActionListener {
        fun handleControlAction(view: com.facebook.drawee.view.SimpleDraweeView, control: com.renlenex.studio.model.ItemControl, model: Any?, args: Array<Any?>)

        /** The challenges are shared. */
        fun shareChallenges() {}
    }

    /** Told when a zoom is cancelled. */
    fun interface Callback {
        fun onZoomCancelled()
    }

    /** A zoom transition's start, end and cancel. */
    abstract class AnimatorListener : Transition.TransitionListener {
        open fun onAnimationStart(transition: Transition) {}
        open fun onAnimationEnd(transition: Transition) {}
        open fun onAnimationCancel(transition: Transition) {}

        /**
         * Transition events pass to the animation-named hooks; pause and resume are ignored.
         */
        override fun onTransitionStart(transition: Transition) = onAnimationStart(transition)
        override fun onTransitionEnd(transition: Transition) = onAnimationEnd(transition)
        override fun onTransitionCancel(transition: Transition) = onAnimationCancel(transition)
        override fun onTransitionPause(transition: Transition) {}
        override fun onTransitionResume(transition: Transition) {}
    }
}
