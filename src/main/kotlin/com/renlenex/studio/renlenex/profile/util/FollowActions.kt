package com.renlenex.studio.renlenex.profile.util

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renlenex.user.model.ViewerUser
import garteto.artists.FollowResultCallback
import garteto.di.ServiceLocator
import garteto.follow.FollowHelper
import garteto.login.LoginLauncher
import garteto.login.LoginResult
import kotlinx.coroutines.launch

/**
 * Following a user from a list: a signed-in user follows and the list is told. A guest is asked to sign in; once
 * signed in, the sign-in's answer goes to the list as its request 13, which follows that user with those marked.
 */
object FollowActions {
    @JvmStatic
    fun follow(user: ViewerUser, item: Any?, fragment: Fragment, callback: FollowResultCallback?, extra: Any?,
               source: String, fromProfile: Boolean, params: Any?, helper: FollowHelper) {
        if (!helper.isLoggedIn()) {
            val activity = fragment.activity
            // Sign-in runs in the fragment's lifecycle scope. The user is marked as followed only
            // when sign-in answers LoggedIn.
            if (activity != null) fragment.lifecycleScope.launch {
                if (ServiceLocator.get(activity, LoginLauncher::class.java).openLogin(activity, Bundle(), source) == LoginResult.LoggedIn) {
                    user.isFollowing = true
                    // Request 13 arrives with RESULT_OK and no data; the list does the follow
                    // itself.
                    fragment.onActivityResult(SIGN_IN_REQUEST, Activity.RESULT_OK, null)
                }
            }
            // A guest's caller hears false at once, before sign-in ends. The sign-in's outcome
            // reaches the list only through the fragment.
            callback?.onFollowResult(false)
            return
        }
        // The user is marked and the caller hears true right after the request is made.
        helper.follow(user.id, source)
        user.isFollowing = true
        callback?.onFollowResult(true)
    }

    private const val SIGN_IN_REQUEST = 13
}
