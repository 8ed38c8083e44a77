package com.facebook.internal;

import org.jetbrains.annotations.NotNull;

public final class I {
    public static final int a;

    static {
        a = 0;
    }

    @NotNull
    public static final String a() {
        // Formats the Facebook domain into "m.%s"; b does the same with the gaming domain.
        return com.facebook.appevents.v.j("m.%s", "format(format, *args)", 1, new Object[]{com.facebook.FacebookSdk.getFacebookDomain()});
    }

    @NotNull
    public static final String b() {
        return com.facebook.appevents.v.j("m.%s", "format(format, *args)", 1, new Object[]{com.facebook.FacebookSdk.getFacebookGamingDomain()});
    }
}
