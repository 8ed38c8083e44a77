package com.renlenex.studio.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlenex.studio.profile.service.RecentFollowedArtistsAPI
import com.renlenex.studio.renlenex.profile.service.SearchUserAPI
import com.renlenex.user.model.ViewerUser
import garteto.action.ProfileIntentAction
import garteto.api.ApiConfig
import garteto.api.ApiProvider
import garteto.di.AppKoinComponent
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/** The profile whose connections are shown, from the users' server. */
class ProfileConnectionsViewModel : ViewModel(), AppKoinComponent {
    /**
     * Must be set before loadUser runs, because the result is written to it on the main thread.
     */
    lateinit var userLiveData: MutableLiveData<ViewerUser>

    /**
     * Loads the profile by its id, or by its username when the id is -1; one the server doesn't know stays as given.
     * On the signed-in user's own profile its hashtags are the ones the session's user follows.
     */
    fun loadUser(action: ProfileIntentAction) {
        val params = action.params
        viewModelScope.launch {
            val user = withContext(Dispatchers.IO) {
                val api = get<ApiProvider>()
                val found = try {
                    // -1 means no id: the user is searched by username instead, asking for one
                    // result only.
                    if (params.userId == -1L) {
                        api.create(SearchUserAPI::class.java, ApiConfig.DEFAULT).searchUsers(params.username, 0, 1).execute().body()?.users
                    } else {
                        api.create(RecentFollowedArtistsAPI::class.java, ApiConfig.DEFAULT).getUsers(params.userId.toString())
                    }
                } catch (e: IOException) {
                    null
                }
                // No match, an empty list or a failed call all give a bare user built from the
                // given id and username.
                found?.firstOrNull() ?: ViewerUser(params.userId, username = params.username)
            }
            // On the main thread after the fetch. On the own profile the session user's hashtags
            // replace what the server sent.
            if (action.isMyProfile) user.hashtags = params.session.getUser().followingHashtags
            userLiveData.value = user
        }
    }
}
