/*
 * Declares a host that returns an Activity and starts intents for a result.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface y {
    Activity a();

    void startActivityForResult(@NotNull Intent intent, int i);
}
