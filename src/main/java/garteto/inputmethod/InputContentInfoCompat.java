/*
 * Holds the details of content committed through an input method: a content URI, a description and
 * a link URI, behind one interface with two implementations. On API 25 and later, Api25Impl
 * forwards each call to a platform InputContentInfo that it either builds from the three values or
 * takes as given. Earlier, BaseImpl just stores the values, does nothing on requestPermission and
 * unwraps to null. The constructor fixes the chosen implementation in impl.
 */
package garteto.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;

public final class InputContentInfoCompat {
    public final InputContentInfoImpl impl;

    public static final class Api25Impl implements InputContentInfoImpl {
        @NonNull
        public final InputContentInfo inputContentInfo;

        public Api25Impl(@NonNull Uri uri, @NonNull ClipDescription clipDescription, Uri uri2) {
            this.inputContentInfo = new InputContentInfo(uri, clipDescription, uri2);
        }

        public Api25Impl(@NonNull Object obj) {
            // Unchecked cast; an object that isn't an InputContentInfo throws ClassCastException
            // here.
            this.inputContentInfo = (InputContentInfo) obj;
        }

        @Override
        @NonNull
        public final ClipDescription getDescription() {
            return this.inputContentInfo.getDescription();
        }

        @Override
        @NonNull
        public final Uri getContentUri() {
            return this.inputContentInfo.getContentUri();
        }

        @Override
        public final Uri getLinkUri() {
            return this.inputContentInfo.getLinkUri();
        }

        @Override
        public final void requestPermission() {
            // Forwards to the platform call that requests access to the content URI.
            this.inputContentInfo.requestPermission();
        }

        @Override
        @NonNull
        public final Object unwrap() {
            return this.inputContentInfo;
        }
    }

    public interface InputContentInfoImpl {
        @NonNull
        ClipDescription getDescription();

        @NonNull
        Uri getContentUri();

        Uri getLinkUri();

        void requestPermission();

        /**
         * Gives callers the underlying platform object, or null when there is none.
         */
        Object unwrap();
    }

    public static final class BaseImpl implements InputContentInfoImpl {
        @NonNull
        public final Uri contentUri;
        @NonNull
        public final ClipDescription description;
        /**
         * Unlike the other two fields, not marked non-null.
         */
        public final Uri linkUri;

        public BaseImpl(@NonNull Uri uri, @NonNull ClipDescription clipDescription, Uri uri2) {
            this.contentUri = uri;
            this.description = clipDescription;
            this.linkUri = uri2;
        }

        @Override
        @NonNull
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override
        @NonNull
        public final Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public final void requestPermission() {
        }

        @Override
        public final Object unwrap() {
            return null;
        }
    }

    /**
     * Takes an already wrapped platform object, whatever the device's API level.
     */
    public InputContentInfoCompat(@NonNull Api25Impl api25Impl) {
        this.impl = api25Impl;
    }

    public InputContentInfoCompat(@NonNull Uri uri, @NonNull ClipDescription clipDescription, Uri uri2) {
        // The API level is checked once here, and the result decides the implementation for this
        // object's lifetime.
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new Api25Impl(uri, clipDescription, uri2);
        } else {
            this.impl = new BaseImpl(uri, clipDescription, uri2);
        }
    }
}
