/*
 * Gives a login client a pending request and a listener that collects completions, then feeds l a
 * failure or an empty JSON answer. Each time the login must end once with an error result tied to
 * that request.
 */
package com.facebook.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.facebook.FacebookException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetTokenGraphMeCallbackTest {
    private fun failWith(call: (l) -> Unit): Pair<LoginClient.Result, LoginClient.Request> {
        val results = mutableListOf<LoginClient.Result>()
        val client = LoginClient(Fragment()).apply { onCompletedListener = LoginClient.OnCompletedListener { results += it } }
        val request = LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK, setOf("email"), DefaultAudience.FRIENDS, "rerequest", "app-id", "auth-id")
        client.pendingRequest = request
        call(l(Bundle(), GetTokenLoginMethodHandler(client), request))
        // single() fails the test unless exactly one result was reported.
        return results.single() to request
    }

    @Test
    fun aGraphMeFailureOrAnAnswerWithoutIdEndsThePendingLoginWithAnError() {
        val (failed, request) = failWith { it.onFailure(FacebookException("offline")) }
        assertEquals(LoginClient.Result.Code.ERROR, failed.code)
        // The error message is "Caught exception: " followed by the exception's own message.
        assertEquals("Caught exception: offline", failed.errorMessage)
        assertSame(request, failed.request)
        val (noId, _) = failWith { it.onSuccess(JSONObject()) }
        assertEquals(LoginClient.Result.Code.ERROR, noId.code)
        // An empty JSON object has no "id", so org.json's "No value for id" ends up in the error
        // message.
        assertEquals("Caught exception: No value for id", noId.errorMessage)
    }
}
