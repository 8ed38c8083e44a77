/*
 * Animator update listener that moves a side sheet's margin toward zero. On each frame it passes
 * the animated fraction, initialMargin and 0 to MathUtils.lerp, writes the result through
 * sheet.b_4.setMargin, and then requests a layout of the view.
 */
package garteto.sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

import com.google.android.material.sidesheet.SideSheetBehavior;

import garteto.math.MathUtils;

public final class MarginAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final SideSheetBehavior sheet;

    public final MarginLayoutParams params;

    public final int initialMargin;

    public final View view;

    public MarginAnimationListener(SideSheetBehavior sheet,
                                   MarginLayoutParams params,
                                   int initialMargin,
                                   View view) {
        this.sheet = sheet;
        this.params = params;
        this.initialMargin = initialMargin;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // getAnimatedFraction already includes the animator's interpolator, so any easing carries
        // through to the margin.
        sheet.b_4.setMargin(
                params,
                MathUtils.lerp(
                        valueAnimator.getAnimatedFraction(),
                        initialMargin,
                        0));
        // Changing LayoutParams fields in place does not relayout the view on its own, so without
        // this call the new margin would not show until some other layout pass.
        view.requestLayout();
    }

}
