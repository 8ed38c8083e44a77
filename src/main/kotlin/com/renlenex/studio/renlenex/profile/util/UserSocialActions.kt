package com.renlenex.studio.renlenex.profile.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import garteto.follow.FollowHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/** Follows the users of the comma-separated [userIds] in one batch, then runs [onSuccess], or [onError] on failure. */
fun followUsers(owner: LifecycleOwner, userIds: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
    val helper = GlobalContext.get().get<FollowHelper>()
    owner.lifecycleScope.launch {
        runCatching { withContext(Dispatchers.IO) { helper.followBatch(userIds, "follow_all") } }
            .onSuccess { onSuccess() }.onFailure(onError)
    }
}
