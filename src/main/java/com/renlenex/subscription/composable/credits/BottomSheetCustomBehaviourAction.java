/*
 * Release action for a custom bottom sheet: reads the sheet's current height from the Animatable
 * and launches an animation either past maxHeight, calling onExpand first, or back down to a small
 * collapsed height.
 */
package com.renlenex.subscription.composable.credits;

import android.content.res.Resources;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import garteto.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

public final class BottomSheetCustomBehaviourAction implements Function0 {
    public final Animatable animatable;
    public final float maxHeight;
    public final Function0 onExpand;
    public final CoroutineScope scope;

    public BottomSheetCustomBehaviourAction(Animatable animatable, float maxHeight, Function0 onExpand, CoroutineScope scope) {
        this.animatable = animatable;
        this.maxHeight = maxHeight;
        this.onExpand = onExpand;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {

        final float animatableValue = (float) ((Number) (animatable.getValue())).floatValue();

        // The threshold is maxHeight / 2.5; with maxHeight 1000 a release above 400 expands to
        // 1100, while 400 or less collapses.
        final double midpoint = maxHeight / 2.5;

        final float target;

        if (animatableValue > midpoint) {
            // expand more
            onExpand.invoke();
            target = maxHeight + 100;
        } else {
            // shrink back
            target = (int) (14 * Resources.getSystem().getDisplayMetrics().density);
        }

        CoroutineLauncher.launch(scope, null, null, CustomBottomSheetComposableKt.animateSheetTo(animatable, target), 3);
        return Unit.INSTANCE;
    }
}
