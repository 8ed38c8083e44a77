/*
 * A CustomTab subclass that only passes its string and bundle to the superclass.
 */
package com.facebook.internal;

import android.os.Bundle;

public final class x extends CustomTab {
    public x(String str, Bundle bundle) {
        super(str, bundle);
    }
}
