package garteto.gestures;

import androidx.compose.foundation.gestures.ScrollingLogic$doFlingAnimation$2$a;

import garteto.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface FlingBehavior {
    /**
     * Continuation-passing signature, so the Object result is not a typed value.
     */
    Object performFling(@NotNull ScrollingLogic$doFlingAnimation$2$a scrollingLogic$doFlingAnimation$2$a, float f, @NotNull Continuation continuation);
}
