/*
 * Sets an editor's accepted content MIME types by plain field assignment; the other method has an
 * empty body.
 */
package garteto.inputmethod;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoUtils {
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] strArr) {
        editorInfo.contentMimeTypes = strArr;
    }

    public static void doNothing() {
    }
}
