/*
 * Right-side geometry for a SideSheetBehavior, mirroring LeftSideSheetCallback. Margins go through
 * rightMargin, edges are measured against the parent's right side, and forward swipes have
 * negative velocity. sheet.o is both the minimum and the expanded offset. getMaxOffset(), max(0, o
 * - n - q), is also the hidden offset, so the offset fraction runs from 0 at o to 1 at that
 * maximum.
 */
package garteto.sidesheet;

import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class RightSideSheetCallback extends SideSheetCallback {
    public final SideSheetBehavior<? extends View> sheet;

    public RightSideSheetCallback(@NonNull SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int getStartMargin(@NonNull MarginLayoutParams layoutParams) {
        return layoutParams.rightMargin;
    }

    @Override
    public final float getOffsetFraction(int rightOffset) {
        // The float keeps the division fractional: o = 1000 and max = 700 give (1000 - 850) / 300
        // = 0.5 for offset 850.
        float outerEdge = sheet.o;
        return (outerEdge - rightOffset) / (outerEdge - getMaxOffset());
    }

    @Override
    public final int getEndMargin(@NonNull MarginLayoutParams layoutParams) {
        return layoutParams.rightMargin;
    }

    @Override
    public final int getMaxOffset() {
        // Clamped at zero, so when n + q is larger than o the result is 0 rather than a negative
        // bound.
        return Math.max(0, sheet.o - sheet.n - sheet.q);
    }

    @Override
    public final int getMinOffset() {
        return sheet.o;
    }

    @Override
    public final int getExpandedOffset() {
        return sheet.o;
    }

    @Override
    public final int getHiddenOffset() {
        return getMaxOffset();
    }

    @Override
    public final <V extends View> int getViewEdge(@NonNull V view) {
        return view.getLeft() - sheet.q;
    }

    @Override
    public final int getParentEdge(@NonNull CoordinatorLayout parent) {
        return parent.getRight();
    }

    @Override
    public final int getSwipeDirection() {
        return 0;
    }

    @Override
    public final boolean isSwipeForward(float velocity) {
        return velocity < 0;
    }

    @Override
    public final boolean shouldSettleToHidden(@NonNull View child) {
        // The threshold is the integer midpoint of o and the max offset: 1000 and 700 give 850, so
        // a left edge at 900 settles hidden.
        return child.getLeft() > (sheet.o + getMaxOffset()) / 2;
    }

    @Override
    public final boolean isFlingVelocity(float xVelocity, float yVelocity) {
        // Mostly horizontal and faster than 500 px/s.
        return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
    }

    @Override
    public final boolean shouldSettle(@NonNull View child, float velocity) {
        // Projects the right edge by sheet.m times the velocity; anything beyond 0.5 in either
        // direction counts as needing to settle.
        return Math.abs(child.getRight() + sheet.m * velocity) > 0.5f;
    }

    @Override
    public final void setMargin(@NonNull MarginLayoutParams layoutParams, int value) {
        layoutParams.rightMargin = value;
    }

    @Override
    public final void setMarginClamped(@NonNull MarginLayoutParams layoutParams, int offset, int value) {
        // Ignores value and derives the margin from the offset: o = 1000 and offset 900 give a
        // right margin of 100. Offsets beyond o leave the margin unchanged.
        if (offset <= sheet.o) {
            layoutParams.rightMargin = sheet.o - offset;
        }
    }
}
