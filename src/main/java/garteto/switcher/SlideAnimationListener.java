/*
 * Chains a slide animation: when the watched animation ends, it starts the stored
 * TranslateAnimation on the switcher's current animated view. Start and repeat events are ignored.
 * If the switcher has no state, or that state has no animated view when the animation ends, the
 * chained animation is skipped.
 */
package garteto.switcher;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.renlenex.subscription.switcher.FillSwitcherView;

import garteto.views.SwitcherState;

public final class SlideAnimationListener implements Animation.AnimationListener {
    public final FillSwitcherView switcherView;
    public final TranslateAnimation translateAnimation;

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    public SlideAnimationListener(FillSwitcherView fillSwitcherView, TranslateAnimation translateAnimation) {
        this.switcherView = fillSwitcherView;
        this.translateAnimation = translateAnimation;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Read when the animation ends, not at construction, so the view used is whichever one the
        // switcher holds at that moment.
        SwitcherState switcherState = this.switcherView.switcherState;
        if (switcherState != null) {
            View animatedView = switcherState.animatedView;
            if (animatedView != null) {
                animatedView.startAnimation(this.translateAnimation);
            }
        }
    }
}
