/*
 * Robolectric test of the Koin-bound SubscriptionRibbonRepository. For "editor" the ribbon comes
 * from the settings even when both JSON streams are empty. For "profile" it is read from the
 * second stream. The test also checks that the ribbon state is enabled, that an unpaid user is not
 * pro, and that a session key is absent until it is added.
 */
package com.renlenex.subscription

import garteto.subscription.SubscriptionRibbonRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionRibbonUseCaseImplTest {
    /**
     * Wraps a JSON string as an InputStream for the repository's two stream parameters.
     */
    private fun streamOf(json: String) = json.byteInputStream()

    @Test
    fun aScreensRibbonComesFromTheSettingsElseFromTheStreamsAndAnUnpaidUserIsNotPro() = runBlocking {
        val repo = GlobalContext.get().get<SubscriptionRibbonRepository>()
        assertEquals("Go ad-free with Gold", repo.getSubscriptionRibbon(emptyMap(), "editor", streamOf("{}"), streamOf("{}"))?.text)
        // The text comes from the "profile" key of the second stream, since the settings supply no
        // ribbon for this screen.
        val fromStreams = repo.getSubscriptionRibbon(emptyMap(), "profile", streamOf("{}"), streamOf("""{"profile": {"text": "Try Gold"}}"""))
        assertEquals("Try Gold", fromStreams?.text)
        assertTrue(repo.fetchRibbonState()!!.isEnabled)
        assertFalse(repo.isProSubscription()!!)

        assertFalse(repo.containsSessionKey("editor"))
        repo.addSessionKey("editor")
        assertTrue(repo.containsSessionKey("editor"))
    }
}
