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
        return String.format("m.%s", com.facebook.FacebookSdk.getFacebookDomain());
    }

    @NotNull
    public static final String b() {
        return String.format("m.%s", com.facebook.FacebookSdk.getFacebookGamingDomain());
    }
}
