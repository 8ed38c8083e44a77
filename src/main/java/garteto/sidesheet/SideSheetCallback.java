/*
 * Abstract per-side geometry for a side sheet, implemented by LeftSideSheetCallback and
 * RightSideSheetCallback. Code can read offsets, edges, swipe direction and margins through it
 * without branching on which side the sheet is on.
 */
package garteto.sidesheet;

import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class SideSheetCallback {
    public abstract int getStartMargin(@NonNull MarginLayoutParams layoutParams);

    /**
     * Despite its name, the parameter holds the offset for either side. Both subclasses return 0
     * at getMinOffset() and 1 at getMaxOffset(), linear in between.
     */
    public abstract float getOffsetFraction(int leftOffset);

    public abstract int getEndMargin(@NonNull MarginLayoutParams layoutParams);

    public abstract int getMaxOffset();

    public abstract int getMinOffset();

    public abstract int getExpandedOffset();

    public abstract int getHiddenOffset();

    public abstract <V extends View> int getViewEdge(@NonNull V view);

    public abstract int getParentEdge(@NonNull CoordinatorLayout parent);

    /**
     * The left subclass returns 1 and the right one returns 0.
     */
    public abstract int getSwipeDirection();

    public abstract boolean isSwipeForward(float velocity);

    public abstract boolean shouldSettleToHidden(@NonNull View child);

    public abstract boolean isFlingVelocity(float xVelocity, float yVelocity);

    public abstract boolean shouldSettle(@NonNull View child, float velocity);

    public abstract void setMargin(@NonNull MarginLayoutParams layoutParams, int value);

    /**
     * Both subclasses write the margin only when offset is at most the behavior's o field.
     */
    public abstract void setMarginClamped(@NonNull MarginLayoutParams layoutParams, int offset, int value);
}
