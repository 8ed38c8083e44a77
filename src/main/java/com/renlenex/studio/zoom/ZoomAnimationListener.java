/*
 * Reacts to a transition's lifecycle on behalf of a ZoomAnimation by writing its flags and views
 * directly. Start marks it animating and may start its animator, end clears both flags and
 * restores the overlay alpha, hidden view and background, and cancel passes the stored callback to
 * the animation's cancelZoom.
 */
package com.renlenex.studio.zoom;

import android.view.View;

import androidx.transition.Transition;

public final class ZoomAnimationListener extends ZoomAnimation.AnimatorListener {
    public final ZoomAnimation animation;
    public final ZoomAnimation.Callback listener;

    public ZoomAnimationListener(ZoomAnimation zoomAnimation, ZoomAnimation.Callback listener) {
        animation = zoomAnimation;
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Transition transition) {
        animation.animating = false;
        animation.zoomInProgress = false;

        if (animation.overlay != null)
            animation.overlay.setAlpha(1.0f);

        // hiddenView and backgroundView are used without null checks, unlike overlay, so both must
        // be set before the transition ends.
        animation.hiddenView.setVisibility(View.GONE);
        animation.backgroundView.setBackgroundColor(animation.backgroundColor);
    }

    @Override
    public final void onAnimationStart(Transition transition) {
        animation.animating = true;
        if (animation.animator != null && animation.autoStart) {
            animation.animator.start();
        }
    }

    @Override
    public final void onAnimationCancel(Transition animation) {
        this.animation.cancelZoom(listener);
    }
}
