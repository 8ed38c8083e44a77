/*
 * Robolectric tests of two Koin-bound repositories reached through GlobalContext. The first test
 * follows SubscriptionAccessRepo. With no user saved, the request answers false. After user 7 is
 * saved it reports logged in, but it still answers false until InMemorySubscriptionServer grants
 * that user a scope list containing SUBSCRIPTION_SCOPE. Then provideAccess gives "order-1" access
 * on the server. The second test checks SmartSuggestionRepo's texts for each subscribed flag, its
 * autoClose default and its show counting.
 */
package com.renlenex.subscription

import com.renlenex.studio.ads.SubscriptionPaUserGrantedDescrypter
import com.renlenex.user.model.User
import garteto.smartsuggestion.SmartSuggestionRepo
import garteto.subscription.InMemorySubscriptionServer
import garteto.subscriptiondomain.SubscriptionAccessRepo
import garteto.userusecase.UserCacheUseCase
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionAccessRepoImplTest {
    /**
     * The getter looks up the global Koin context on every use, so it is read only while a test
     * runs.
     */
    private val koin get() = GlobalContext.get()

    @Test
    fun onlyASignedInUserWithTheServersScopeIsGrantedAndAnOrderGetsAccess() = runBlocking {
        val repo = koin.get<SubscriptionAccessRepo>()
        val server = koin.get<InMemorySubscriptionServer>()
        assertFalse("signed out: no request", repo.requestPAUserSubscriptionGranted("editor", false).single()!!)

        // 7 is the id the server later grants scopes to, so the two must match.
        koin.get<UserCacheUseCase>().saveUser(User(7L, "key"))
        assertTrue(repo.isLoggedIn())
        assertFalse("no scope", repo.requestPAUserSubscriptionGranted("editor", true).single()!!)
        // The subscription scope is listed after another scope, so the check must find it anywhere
        // in the list.
        server.grantScopesForTest(7L, listOf("other", SubscriptionPaUserGrantedDescrypter.SUBSCRIPTION_SCOPE))
        assertTrue(repo.requestPAUserSubscriptionGranted("editor", true).single()!!)

        repo.provideAccess("order-1")
        assertTrue(server.hasAccess("order-1"))
    }

    @Test
    fun smartSuggestionsTakeTheContentOfTheUsersStateAndCountShows() = runBlocking {
        val repo = koin.get<SmartSuggestionRepo>()
        assertEquals("Remove the background with Gold", repo.getSmartSuggestionData(false).getValue("remove_bg").text)
        val subscribed = repo.getSmartSuggestionData(true).getValue("remove_bg")
        assertEquals("Remove the background in one tap", subscribed.text)
        // The subscribed suggestion's autoClose reads true; per the assertion message, an unset
        // value counts as closing.
        assertEquals("an unset auto close closes", true, subscribed.style.autoClose)
        // showCount on the data is 3, while getShowCount counts what incrementShowCount records:
        // two calls give 2, and a key never incremented gives 0.
        assertEquals(3, subscribed.showCount)
        repo.incrementShowCount("remove_bg")
        repo.incrementShowCount("remove_bg")
        assertEquals(2, repo.getShowCount("remove_bg"))
        assertEquals(0, repo.getShowCount("other"))
    }
}
