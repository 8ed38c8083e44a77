/*
 * Declares members for an item that exposes an action string, a minimum version and a name.
 */
package com.facebook.internal;

import org.jetbrains.annotations.NotNull;

public interface f {
    @NotNull
    String getAction();

    int getMinVersion();

    @NotNull
    String name();
}
