/*
 * Runs on the calling thread and blocks it. It reads contact names, asks the user search API for
 * all of them in one synchronous request and returns how many users came back.
 */
package garteto.findfriends

import com.renlenex.studio.renlenex.profile.service.SearchUserAPI
import garteto.api.ApiConfig
import garteto.api.ApiProvider
import garteto.contacts.ContactsCallable
import garteto.di.ServiceLocator
import garteto.findartists.FindArtistsFragment
import java.util.concurrent.Callable

/** Syncs the device's contacts with the users' server: how many of them are the app's users. */
class ContactsSyncTask(private val fragment: FindArtistsFragment, private val kind: Int) : Callable<Int> {
    override fun call(): Int {
        val names = ContactsCallable(fragment, kind).call()
        // With no contacts no request is made, and the count is 0.
        if (names.isEmpty()) return 0
        val api = ServiceLocator.get(fragment.context, ApiProvider::class.java).create(SearchUserAPI::class.java, ApiConfig.DEFAULT)
        // A missing body or users list counts as 0. An exception thrown by execute() on a network
        // failure reaches the caller.
        return api.searchUsers(names.joinToString(","), 0, Int.MAX_VALUE).execute().body()?.users?.size ?: 0
    }
}
