/*
 * Writes surrounding text and a selection range into an editor's extras bundle under fixed keys. A
 * separate API 30 helper hands the text straight to the platform instead.
 */
package garteto.inputmethod;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

@SuppressLint({"PrivateConstructorForUtilityClass"})
public final class EditorInfoCompat {
    // Shared zero-length array.
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    public static final class Api30Impl {
        public static void setInitialSurroundingText(@NonNull EditorInfo editorInfo, CharSequence charSequence) {
            // Offset 0 marks the given text as starting at the beginning of the full text.
            editorInfo.setInitialSurroundingSubText(charSequence, 0);
        }
    }

    public static void setSurroundingText(@NonNull EditorInfo editorInfo, CharSequence charSequence, int i, int i2) {
        // Creates the extras bundle when it is absent, so the puts below never run on a null
        // bundle.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        SpannableStringBuilder spannableStringBuilder = null;
        // The builder copies the text, so later edits to the caller's text don't change the stored
        // value; null stays null.
        spannableStringBuilder = charSequence != null ? new SpannableStringBuilder(charSequence) : spannableStringBuilder;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder);
        // i and i2 are stored as given; nothing here checks their order or range.
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", i);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", i2);
    }
}
