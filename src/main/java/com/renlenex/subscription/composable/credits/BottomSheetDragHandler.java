/*
 * Drag callback for the custom bottom sheet that consumes each pointer change and snaps the
 * sheet's Animatable by the drag delta, with no animation.
 */
package com.renlenex.subscription.composable.credits;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import androidx.compose.ui.input.pointer.PointerInputChange;
import garteto.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

public final class BottomSheetDragHandler implements Function2 {
    public final Animatable animatable;
    public final float maxHeight;
    public final CoroutineScope scope;

    public BottomSheetDragHandler(Animatable animatable, float maxHeight, CoroutineScope scope) {
        this.animatable = animatable;
        this.maxHeight = maxHeight;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object arg, Object arg2) {

        final PointerInputChange pointerEvent = (PointerInputChange) arg;
        final float dragAmount = (float) ((Float) arg2).floatValue();

        // Consuming the change keeps other gesture handlers from reacting to the same drag.
        pointerEvent.consume();

        final float current = (float) ((Number) (animatable.getValue())).floatValue();

        // The new height is clamped to 0..maxHeight; with maxHeight 800, current 780 and a drag of
        // 50 the sheet snaps to 800.
        final float newValue = RangesKt.coerceIn(current + dragAmount, 0f, maxHeight);

        CoroutineLauncher.launch(scope, null, null, CustomBottomSheetComposableKt.snapSheetTo(animatable, newValue), 3);
        return Unit.INSTANCE;
    }
}
