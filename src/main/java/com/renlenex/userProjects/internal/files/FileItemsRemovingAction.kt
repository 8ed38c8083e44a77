/*
 * Removes files and then drops the removed entries from the store. On the shared-with-me tab, or
 * when a single item is given, it asks the middleware for one option-item removal (item may be
 * null on that tab). Otherwise it bulk-removes every selected item. Only a Removed result sends
 * RemoveItems, carrying the items the middleware reports rather than the request.
 */
package com.renlenex.userProjects.internal.files

import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.internal.files.store.FilesIntent
import com.renlenex.userProjects.internal.manager.UserFilesMiddleware

internal suspend fun ClickActionManagerHandler.handleFileItemsRemovingAction(
    source: String,
    sourceSid: String?,
    item: FileItem?,
) {
    val state = userFilesStore.state.value
    val isSharedWithMe = state.page.pageType === PageType.SHARED_WITH_ME
    // Built from the caller's source and sourceSid (null becomes an empty string), but it is used
    // only by the bulk path; the single-item path builds its analytics from the manager's current
    // source and stored sourceSid.
    val params = AnalyticParams(
        source,
        filesAnalyticsManager.analyticParams.origin,
        sourceSid.orEmpty(),
        filesAnalyticsManager.sessionId
    )
    val result = if (isSharedWithMe || item != null) {
        clickActionUiLaunchingParams.middleware.removeFileItem(
            fragment, item = UserFilesMiddleware.OptionItemRemoval(
                item = item,
                isPremium = userFilesStore.state.value.page.isPremium(),
                isSharedTab = userFilesStore.state.value.page.pageType === PageType.SHARED_WITH_ME,
                currentPageTitle = userFilesStore.state.value.title,
                selectedTabFilterType = userFilesStore.state.value.page.pageType,
                analyticParams = AnalyticParams(
                    filesAnalyticsManager.currentSource(),
                    filesAnalyticsManager.analyticParams.origin,
                    filesAnalyticsManager.analyticParams.sourceSid,
                    filesAnalyticsManager.analyticParams.sessionId
                )
            )
        )
    } else {
        clickActionUiLaunchingParams.middleware.removeFileItems(
            fragment = fragment,
            fileItems = userFilesStore.state.value.selectedItems.map {
                it.value
            },
            params = params
        )
    }

    if (result is UserFilesMiddleware.RemovalResult.Removed) {
        userFilesStore.accept(FilesIntent.RemoveItems(result.data.items))
    }
}
