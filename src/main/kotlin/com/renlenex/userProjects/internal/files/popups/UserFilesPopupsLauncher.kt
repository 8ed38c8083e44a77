package com.renlenex.userProjects.internal.files.popups

import android.content.Context
import garteto.popups.PopupAnalyticsParams

/** The popups of the user's files screens. */
interface UserFilesPopupsLauncher {
    /** The folder limit is reached; [subscriptionUpgradeListener] gets the popup's location when the user upgrades. */
    suspend fun launchFolderLimitReachedDialog(
        context: Context,
        params: PopupAnalyticsParams,
        subscriptionUpgradeListener: (String) -> Unit,
    )
}
