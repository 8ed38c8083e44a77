package com.renlenex.studio.renlenex.profile.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renlenex.user.model.ViewerUser
import garteto.artists.FollowResultCallback
import garteto.di.ServiceLocator
import garteto.follow.FollowHelper
import garteto.login.LoginLauncher
import kotlinx.coroutines.launch

/** Following a user from a list: a guest is asked to sign in, a signed-in user follows and the list is told. */
object FollowActions {
    @JvmStatic
    fun follow(user: ViewerUser, item: Any?, fragment: Fragment, callback: FollowResultCallback?, extra: Any?,
               source: String, fromProfile: Boolean, params: Any?, helper: FollowHelper) {
        if (!helper.isLoggedIn()) {
            val activity = fragment.activity
            if (activity != null) fragment.lifecycleScope.launch {
                ServiceLocator.get(activity, LoginLauncher::class.java).openLogin(activity, Bundle(), source)
            }
            callback?.onFollowResult(false)
            return
        }
        helper.follow(user.id, source)
        user.isFollowing = true
        callback?.onFollowResult(true)
    }
}
