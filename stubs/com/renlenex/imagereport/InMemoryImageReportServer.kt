// Stand-in for the app's report server (not to be had here): it keeps the reports of images and videos in memory,
// one per item and reason.
package com.renlenex.imagereport

class InMemoryImageReportServer : ImageReportApi {
    val reports = mutableListOf<Triple<String, Boolean, String>>()

    override suspend fun report(imageId: String, isVideo: Boolean, reason: String): Boolean = synchronized(this) {
        val report = Triple(imageId, isVideo, reason.trim())
        if (report.third.isEmpty() || report in reports) return false
        reports += report
        true
    }
}
