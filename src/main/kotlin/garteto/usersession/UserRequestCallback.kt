/*
 * Receives either the refreshed user or the failed request's exception.
 */
package garteto.usersession

import com.renlenex.user.model.User

interface UserRequestCallback {
    fun onSuccess(user: User)
    fun onFailure(exception: Exception)
}
