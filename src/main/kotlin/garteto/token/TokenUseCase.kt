/*
 * Reports whether a non-empty sign-in token is stored under KEY_TOKEN in the preferences, and
 * removes it.
 */
package garteto.token

import garteto.preferences.Preferences

/** The sign-in token, kept in [preferences]. */
class TokenUseCase(private val preferences: Preferences) {
    fun hasToken(): Boolean = !preferences.get<String?>(KEY_TOKEN, null).isNullOrEmpty()

    fun clearToken() {
        preferences.remove(KEY_TOKEN)
    }

    companion object {
        const val KEY_TOKEN = "user_token"
    }
}
