/*
 * A sealed base that holds the type, origin and source common to every report, with HashtagParams
 * adding the reported user and hashtag.
 */
package com.renlenex.imagereport.api

/** What the report mini-app is opened with. */
sealed class ReportingParams(val type: String, val origin: String, val source: String) {
    class HashtagParams(
        type: String,
        origin: String,
        source: String,
        val userId: String,
        val username: String,
        val hashtag: String
    ) : ReportingParams(type, origin, source)
}
