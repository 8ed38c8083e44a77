/*
 * Keeps the Custom Tabs client and one shared session in static fields once the service connects.
 * It warms the browser first. It creates the session under sessionLock, so readers and this
 * callback never build two sessions at once.
 */
package com.facebook.login

import android.content.ComponentName
import android.os.RemoteException
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import java.util.concurrent.locks.ReentrantLock

class CustomTabsConnection : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, newClient: CustomTabsClient) {
        try {
            // warmup is passed flags 0. If the call throws RemoteException, the client is still
            // stored and a session is still requested.
            newClient.warmup(0L)
        } catch (e: RemoteException) {
            // A failed call to the service is ignored.
        }
        client = newClient
        val lock = sessionLock
        lock.lock()
        // An existing session survives a reconnect. newSession may return null, which leaves
        // session null until a later connection tries again.
        if (session == null) {
            val newSession = client?.newSession(null)
            session =
                newSession
        }
        lock.unlock()
    }

    /**
     * A disconnect leaves client and session untouched.
     */
    override fun onServiceDisconnected(componentName: ComponentName) {}

    companion object {
        @JvmField
        var client: CustomTabsClient? = null

        @JvmField
        var session: CustomTabsSession? = null

        @JvmField
        val sessionLock: ReentrantLock = ReentrantLock()
    }
}
