package com.renlenex.profile.service

import com.renlenex.studio.apiv3.model.ProfileState
import retrofit2.Call

/** The profile stats API: a user's dashboard. */
interface ProfileStateApiService {
    /**
     * The Call is returned unrun, and the caller executes or enqueues it.
     */
    fun getProfileState(userId: Long): Call<ProfileState>
}
