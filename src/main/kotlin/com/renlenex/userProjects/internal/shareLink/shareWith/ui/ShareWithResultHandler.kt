package com.renlenex.userProjects.internal.shareLink.shareWith.ui

import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithAction
import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithStore

/** Hands the invitation sheet's results to the sharing screen's store. */
internal class ShareWithResultHandler(private val shareWithStore: ShareWithStore) {
    val store = ActionSink()

    inner class ActionSink {
        // Each action becomes exactly one store intent through toIntent.
        fun accept(action: ShareWithAction) = shareWithStore.accept(action.toIntent())
    }
}
