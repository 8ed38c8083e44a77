// Stand-in for the app's profile stats server (its API can't be had here): answers from the dashboards it holds
// in memory, which start from its data file, InMemoryProfileStateServer.json; a user it doesn't know has no stats yet.
package com.renlenex.profile.service

import com.renlenex.studio.apiv3.model.ProfileState
import com.renlenex.studio.profile.service.LocalCall
import com.renlenex.studio.profile.service.readDataFile
import retrofit2.Call

class InMemoryProfileStateServer : ProfileStateApiService {
    val states = HashMap<Long, ProfileState>()

    private class Data(val states: Map<Long, ProfileState>)

    init {
        states.putAll(readDataFile<Data>().states)
    }

    override fun getProfileState(userId: Long): Call<ProfileState> =
        LocalCall { states[userId] ?: throw NoSuchElementException("no stats for user $userId") }
}
