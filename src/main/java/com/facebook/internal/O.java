/*
 * A touch listener whose mode picks the behavior. Mode 0 focuses an unfocused view and returns
 * false, so the touch still reaches other handlers. Mode 1 defers to v9.d, and any other mode
 * consumes every touch.
 */
package com.facebook.internal;

import android.view.MotionEvent;
import android.view.View;

import com.applovin.impl.v9;

public final class O implements View.OnTouchListener {
    public final int b;

    public O(int mode) {
        this.b = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.b) {
            case 0:
                if (!view.hasFocus()) {
                    view.requestFocus();
                    break;
                }
                break;
            case 1:
                return v9.d(view, motionEvent);
            default:
                return true;
        }
        return false;
    }
}
