package com.torletor.hashtags.ui.main

/** The report row of the hashtag page's menu: shows the report dialog for the page's hashtag. */
suspend fun reportHashtagAction(activity: HashtagActivity) {
    // Only the hashtag's name goes to the dialog.
    activity.showReportDialog(activity.hashtag.name)
}
