/*
 * Wraps an input connection so that rich content committed by a keyboard goes to a listener first.
 * On API 25 and later, commitContent wraps the platform content info in the compat type and passes
 * it, with the flags and extras, to the listener. It forwards to the wrapped connection only when
 * the listener's call returns false.
 */
package garteto.inputmethod;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import com.facebook.internal.k;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final k listener;

    public ContentInputConnection(InputConnection inputConnection, k listener) {
        // Passing false as the mutable flag means the wrapped target cannot be replaced later.
        super(inputConnection, false);
        this.listener = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        InputContentInfoCompat inputContentInfoCompat;
        // Below API 25, or when the info is null, the listener receives null.
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            inputContentInfoCompat = null;
        } else {
            inputContentInfoCompat = new InputContentInfoCompat(new InputContentInfoCompat.Api25Impl(inputContentInfo));
        }
        if (this.listener.b(inputContentInfoCompat, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
