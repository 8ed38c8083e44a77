/*
 * Left-side geometry for a SideSheetBehavior. It maps the sheet's offsets, edges, swipe direction
 * and margins onto leftMargin and the parent's left edge, reading the behavior's n, o, p, q and m
 * fields on each call. Offsets run from getMinOffset(), which is -n - q, up to getMaxOffset(), and
 * forward swipes have positive velocity.
 */
package garteto.sidesheet;

import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class LeftSideSheetCallback extends SideSheetCallback {

    /**
     * Its fields are read on every call, not copied here.
     */
    public final SideSheetBehavior<? extends View> sheet;

    public LeftSideSheetCallback(@NonNull SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int getStartMargin(@NonNull MarginLayoutParams layoutParams) {
        return layoutParams.leftMargin;
    }

    @Override
    public final float getOffsetFraction(int leftOffset) {
        // This is float division: with min -100 and max 20, offset -40 gives (-40 + 100) / 120 =
        // 0.5.
        float minOffset = getMinOffset();
        return (leftOffset - minOffset) / (getMaxOffset() - minOffset);
    }

    @Override
    public final int getEndMargin(@NonNull MarginLayoutParams layoutParams) {
        return layoutParams.leftMargin;
    }

    @Override
    public final int getMaxOffset() {
        // Clamped so the upper bound is never negative, even when p + q is.
        return Math.max(0, sheet.p + sheet.q);
    }

    @Override
    public final int getMinOffset() {
        return -sheet.n - sheet.q;
    }

    @Override
    public final int getExpandedOffset() {
        return sheet.q;
    }

    @Override
    public final int getHiddenOffset() {
        return -sheet.n;
    }

    @Override
    public final <V extends View> int getViewEdge(@NonNull V view) {
        return view.getRight() + sheet.q;
    }

    @Override
    public final int getParentEdge(@NonNull CoordinatorLayout parent) {
        return parent.getLeft();
    }

    @Override
    public final int getSwipeDirection() {
        return 1;
    }

    @Override
    public final boolean isSwipeForward(float velocity) {
        return velocity > 0;
    }

    @Override
    public final boolean shouldSettleToHidden(@NonNull View child) {
        // Integer halving: min -100 and max 20 give 120 / 2 = 60, so a child whose right edge is
        // at 50 settles hidden.
        return child.getRight() < (getMaxOffset() - getMinOffset()) / 2;
    }

    @Override
    public final boolean isFlingVelocity(float xVelocity, float yVelocity) {
        // Mostly horizontal and faster than 500 px/s.
        return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
    }

    @Override
    public final boolean shouldSettle(@NonNull View child, float velocity) {
        // Projects the left edge by sheet.m times the velocity; a result beyond 0.5 in either
        // direction counts as needing to settle.
        return Math.abs(child.getLeft() + sheet.m * velocity) > 0.5f;
    }

    @Override
    public final void setMargin(@NonNull MarginLayoutParams layoutParams, int value) {
        layoutParams.leftMargin = value;
    }

    @Override
    public final void setMarginClamped(@NonNull MarginLayoutParams layoutParams, int offset, int value) {
        // Only applies while offset is at most sheet.o. The value is written unchanged, and offset
        // serves only as the gate.
        if (offset <= sheet.o) {
            layoutParams.leftMargin = value;
        }
    }
}
