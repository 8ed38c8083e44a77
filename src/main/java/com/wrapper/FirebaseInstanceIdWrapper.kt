/*
 * Turns the Firebase Messaging token task into a suspending call: the coroutine resumes with the
 * token on success, or rethrows the task's exception at the caller on failure.
 */
package com.wrapper

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object FirebaseInstanceIdWrapper {

    suspend fun getToken(): String? {
        return suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance()
                .getToken()
                .addOnSuccessListener(
                    SuccessListenerWrapper {
                        continuation.resume(it)
                    }
                )
                .addOnFailureListener {
                    continuation.resumeWithException(it)
                }
        }
    }
}
