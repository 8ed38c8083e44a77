package garteto.gestures;

import androidx.compose.foundation.gestures.ScrollScope;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface FlingBehavior {
    /**
     * Continuation-passing signature, so the Object result is not a typed value.
     */
    Object performFling(@NotNull ScrollScope scrollingLogic$doFlingAnimation$2$a, float f, @NotNull Continuation continuation);
}
