package com.facebook.login

import android.content.ComponentName
import android.os.RemoteException
import java.util.concurrent.locks.ReentrantLock

class CustomTabsConnection : garteto.y.g() {
    override fun onCustomTabsServiceConnected(name: ComponentName, newClient: garteto.y.d) {
        try {
            // A RemoteException is swallowed so that the client is still stored below.
            newClient.a.j()
        } catch (e: RemoteException) {
            // A failed call to the service is ignored.
        }
        client = newClient
        val lock = sessionLock
        lock.lock()
        // While holding the lock, a session is created only once. Later connections keep the
        // existing session.
        if (session == null) {
            val newSession = client?.c(null)
            session =
                newSession
        }
        lock.unlock()
    }

    override fun onServiceDisconnected(componentName: ComponentName) {}

    companion object {
        @JvmField
        var client: garteto.y.d? = null

        @JvmField
        var session: garteto.y.h? = null

        @JvmField
        val sessionLock: ReentrantLock = ReentrantLock()
    }
}
