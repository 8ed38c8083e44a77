/*
 * Static platform helpers: one clears a decode options object's output color space, the other
 * looks up the notification channel with a fixed id.
 */
package com.facebook.internal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;

public final class J {
    public static void i(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static NotificationChannel c(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com_renlenex_studio_notification_channel_id");
    }
}
