/*
 * Looks up the follow service from the activity, then either starts sign-in and reports failure at
 * once, or follows on the calling thread and reports by whether that call threw.
 */
package com.renlenex.studio.renlenex.profile.util

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renlenex.user.model.ViewerUser
import garteto.di.ServiceLocator
import garteto.login.LoginLauncher
import garteto.singlefollow.FollowSuccessCallback
import garteto.singlefollowerror.FollowFailureCallback
import kotlinx.coroutines.launch

/** Following one user from a list of users: a guest is asked to sign in and follows nobody; a signed-in user follows. */
object FollowHelper {
    @JvmStatic
    fun follow(user: ViewerUser, activity: Activity?, fragment: Fragment, onSuccess: FollowSuccessCallback, onFailure: FollowFailureCallback,
               source: String, fromProfile: Boolean, params: Any?, loginLauncher: LoginLauncher) {
        val helper = ServiceLocator.get(activity, garteto.follow.FollowHelper::class.java)
        if (!helper.isLoggedIn()) {
            // The sign-in runs in the fragment's lifecycle scope and its result is never read;
            // with no activity nothing opens, but failure is still reported.
            if (activity != null) fragment.lifecycleScope.launch { loginLauncher.openLogin(activity, Bundle(), source) }
            onFailure.onFailure()
            return
        }
        runCatching { helper.follow(user.id, source) }.onSuccess { onSuccess.onSuccess() }.onFailure { onFailure.onFailure() }
    }
}
