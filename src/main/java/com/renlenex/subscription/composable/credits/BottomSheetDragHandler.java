package com.renlenex.subscription.composable.credits;

import androidx.compose.animation.core.a;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import garteto.pointer.PointerEvent;
import garteto.coroutines.CoroutineLauncher;
import garteto.coroutines.CoroutineScope;

/**
 * Moves the sheet value by each drag delta.
 */
public final class BottomSheetDragHandler implements Function2 {
    public final a animatable;
    public final float maxHeight;
    public final CoroutineScope scope;

    public BottomSheetDragHandler(a animatable, float maxHeight, CoroutineScope scope) {
        this.animatable = animatable;
        this.maxHeight = maxHeight;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object arg, Object arg2) {

        final PointerEvent pointerEvent = (PointerEvent) arg;
        final float dragAmount = (float) ((Float) arg2).floatValue();

        pointerEvent.consume();

        final float current = (float) ((Number) (animatable.d())).floatValue();

        // The value is clamped to [0, maxHeight]. For example, current 950 plus a drag of 100 with
        // maxHeight 1000 gives 1000.
        final float newValue = RangesKt.coerceIn(current + dragAmount, 0f, maxHeight);

        CoroutineLauncher.launch(scope, null, null, new CustomBottomSheetComposableKt$BottomSheetCustomBehaviour$1$1$2$1(animatable, newValue, null), 3);
        return Unit.INSTANCE;
    }
}
