// Stand-in for the app's profile stats server (its API can't be had here): answers from the dashboards it holds
// in memory; a user it doesn't know has no stats yet.
package com.renlenex.profile.service

import com.renlenex.studio.apiv3.model.ProfileState
import com.renlenex.studio.profile.service.LocalCall
import retrofit2.Call

class InMemoryProfileStateServer : ProfileStateApiService {
    val states = HashMap<Long, ProfileState>()

    override fun getProfileState(userId: Long): Call<ProfileState> =
        LocalCall { states[userId] ?: throw NoSuchElementException("no stats for user $userId") }
}
