package com.renlenex.userProjects.internal.shareLink.shareWith.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Loads the private invitations and the created public invitation in parallel; returns the job of the latter.
internal fun ShareWithExecutor.loadInitialData(scope: CoroutineScope) : Job {
    // Its Job is dropped, so only cancelling the scope stops this load.
    scope.launch { loadPrivateInvitations() }
    return scope.launch { getCreatedPublicInvitation() }
}
