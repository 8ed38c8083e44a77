package com.google.android.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import garteto.clevertap.CleverTapEventLogger
import org.koin.android.ext.android.get

/** The app's Firebase messaging service: a refreshed push token goes to CleverTap, which sends the app's pushes. */
class PAFirebaseInstanceIDService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        // Called for each new token, the first included; Koin must be started before the service
        // runs.
        get<CleverTapEventLogger>().setPushToken(this, token)
    }

    companion object {
        /** Read to make sure that the class is loaded and initialised. */
        @JvmField
        val initMarker = 0
    }
}
