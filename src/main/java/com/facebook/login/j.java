package com.facebook.login;

import android.content.Context;

import com.facebook.internal.G;

public final class j extends G {
    /**
     * Only forwards all three arguments to the superclass constructor.
     */
    public j(Context context, String str, String str2) {
        super(context, str, str2);
    }
}
