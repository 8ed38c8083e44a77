package garteto.userusecase

import com.google.gson.Gson
import com.renlenex.user.model.User
import garteto.preferences.Preferences

/** The signed-in user, held in memory and cached in [preferences], and the API key that requests go out with. */
class UserCacheUseCase(private val preferences: Preferences) {
    private val gson = Gson()
    private var user: User? = null

    /** The key that requests are sent with, as last set by [updateApiKey]. */
    var apiKeyInUse: String? = null
        private set

    /**
     * Memory comes first; otherwise the cached JSON is parsed and kept in memory, so preferences
     * are no longer read once a user is found.
     */
    fun getUser(): User? = user ?: preferences.get<String?>(KEY_USER, null)?.let { gson.fromJson(it, User::class.java) }?.also { user = it }

    fun saveUser(user: User) {
        this.user = user
        // Memory and preferences are written together, so both give the same user.
        preferences.put(gson.toJson(user), KEY_USER)
    }

    fun clearCache() {
        user = null
        preferences.remove(KEY_USER)
    }

    /**
     * This is the key stored on the user, which can differ from apiKeyInUse until updateApiKey is
     * called.
     */
    fun getApiKey(): String? = getUser()?.key

    fun updateApiKey(apiKey: String?) {
        apiKeyInUse = apiKey
    }

    companion object {
        const val KEY_USER = "cached_user"
    }
}
