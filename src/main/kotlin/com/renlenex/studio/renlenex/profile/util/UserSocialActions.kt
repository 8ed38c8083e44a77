package com.renlenex.studio.renlenex.profile.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import garteto.follow.FollowHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/** Follows the users of the comma-separated [userIds] in one batch, then runs [onSuccess], or [onError] on failure. */
fun followUsers(owner: LifecycleOwner, userIds: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) =
    runFollowCall(owner, onSuccess, onError) { followBatch(userIds, "follow_all") }

/** Follows the user [userId] ([isBatch] when it is part of a follow-all), then runs [onSuccess], or [onError] on failure. */
fun followUser(owner: LifecycleOwner, userId: Long, isBatch: Boolean, onSuccess: () -> Unit, onError: (Throwable) -> Unit) =
    runFollowCall(owner, onSuccess, onError) { follow(userId, if (isBatch) "follow_all" else "follow") }

/** Stops following the user [userId], then runs [onSuccess], or [onError] on failure. */
fun unfollowUser(owner: LifecycleOwner, userId: Long, onSuccess: () -> Unit, onError: (Throwable) -> Unit) =
    runFollowCall(owner, onSuccess, onError) { unfollow(userId) }

/** Runs [call] on the follow helper off the main thread, then [onSuccess], or [onError] on failure. */
private fun runFollowCall(owner: LifecycleOwner, onSuccess: () -> Unit, onError: (Throwable) -> Unit, call: FollowHelper.() -> Unit) {
    // The helper is resolved from Koin's global context on the caller's thread, before the
    // coroutine starts.
    val helper = GlobalContext.get().get<FollowHelper>()
    owner.lifecycleScope.launch {
        // The call runs on the IO dispatcher. The callbacks run back in the owner's lifecycle
        // scope, on the main thread.
        runCatching { withContext(Dispatchers.IO) { helper.call() } }.onSuccess { onSuccess() }.onFailure(onError)
    }
}
