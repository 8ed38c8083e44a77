package com.renlenex.subscription.composable.credits

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.CoroutineScope

/**
 * A sheet that follows vertical drags of the element it modifies: [sheet] moves with each drag
 * within 0..[maxHeight], and on release it opens (after [onExpand]) or snaps back.
 */
@Composable
fun Modifier.BottomSheetCustomBehaviour(
    sheet: Animatable<Float, AnimationVector1D>,
    maxHeight: Float,
    onExpand: () -> Unit,
): Modifier {
    // This scope belongs to the composition, so a running animation is cancelled when the sheet
    // leaves it.
    val scope = rememberCoroutineScope()
    // A change to sheet or maxHeight restarts the gesture detection. A new onExpand alone does not
    // restart it, so the one captured when detection started is used.
    return pointerInput(sheet, maxHeight) {
        // The handlers are built anew for each drag event and for each release.
        detectVerticalDragGestures(
            onDragEnd = { BottomSheetCustomBehaviourAction(sheet, maxHeight, onExpand, scope).invoke() },
            onVerticalDrag = { change, dragAmount -> BottomSheetDragHandler(sheet, maxHeight, scope).invoke(change, dragAmount) },
        )
    }
}

/** Animates the sheet to [target]. */
fun animateSheetTo(sheet: Animatable<Float, AnimationVector1D>, target: Float): suspend CoroutineScope.() -> Unit =
    { sheet.animateTo(target) }

/** Moves the sheet to [value] at once. */
fun snapSheetTo(sheet: Animatable<Float, AnimationVector1D>, value: Float): suspend CoroutineScope.() -> Unit =
    { sheet.snapTo(value) }
