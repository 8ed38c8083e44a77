/*
 * Tests EmailUpdateUseCase against the InMemoryUserApiServer taken from Koin. It covers a
 * successful change, the change's effect on the server's user, and the request recorded by the
 * analytics request logger. Failures come back as EmailUpdateResult.Failure carrying the HTTP
 * status: 400 for an invalid address and 401 when the server has no user.
 */
package com.renlenex.update

import com.renlenex.user.model.User
import com.renlenex.user.service.api.InMemoryUserApiServer
import garteto.analytics.AnalyticsSdk
import garteto.emailupdate.EmailUpdateResponse
import garteto.result.EmailUpdateResult
import garteto.update.EmailUpdateUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailUpdateTest {
    /**
     * Koin's global context must already be started, because these fields are resolved when the
     * test class is created.
     */
    private val koin = GlobalContext.get()
    private val server = koin.get<InMemoryUserApiServer>()
    private val useCase = koin.get<EmailUpdateUseCase>()

    @Test
    fun changesTheEmailThroughTheApiAndTheCallIsMonitored() = runBlocking {
        server.user = User(7L, "key", "old@example.com")
        val result = useCase.updateEmail("new@example.com")
        assertEquals(EmailUpdateResult.Success(EmailUpdateResponse("success", "new@example.com")), result)
        assertEquals("new@example.com", server.user?.email)
        // single fails unless exactly one request was logged, so the update makes one call.
        val logged = koin.get<AnalyticsSdk>().requestLogger!!.loggedRequests().single()
        assertEquals("http://localhost/users/update-email", logged.url)
        assertEquals("/users/update-email", logged.path)
    }

    @Test
    fun aRefusedChangeIsAFailureWithTheStatus() = runBlocking {
        server.user = User(7L, "key", "old@example.com")
        assertEquals(400, (useCase.updateEmail("not-an-address") as EmailUpdateResult.Failure).code)
        // With no user on the server, the same kind of call is refused as unauthorised.
        server.user = null
        assertEquals(401, (useCase.updateEmail("new@example.com") as EmailUpdateResult.Failure).code)
    }
}
