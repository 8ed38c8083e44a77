/*
 * Checks J.c against the platform notification manager. It expects no result with no channels or
 * with an unrelated one, and the channel itself once one with the expected id exists.
 */
package com.facebook.internal

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationChannelLookupTest {
    @Test
    fun findsTheAppsNotificationChannelOnlyOnceItIsCreated() {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        assertNull(J.c(manager))
        manager.createNotificationChannel(NotificationChannel("other", "Other", NotificationManager.IMPORTANCE_LOW))
        assertNull(J.c(manager))
        manager.createNotificationChannel(
            NotificationChannel("com_renlenex_studio_notification_channel_id", "Studio", NotificationManager.IMPORTANCE_DEFAULT),
        )
        // The match is by channel id, and the name "Studio" only confirms which channel came back.
        assertEquals("Studio", J.c(manager).name)
    }
}
