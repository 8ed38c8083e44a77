/*
 * Sends a hashtag report, using the user's text as the reason.
 */
package garteto.hashtagreport

import com.renlenex.reporting.textreport.TextReportViewModel
import garteto.hashtag.HashtagApiService
import garteto.user.UserState

/** Reports [hashtag] for the signed-in user. */
class HashtagReportViewModel(
    private val hashtag: String,
    private val api: HashtagApiService,
    private val userState: UserState
) : TextReportViewModel() {
    /**
     * The user id is read when the report is sent; the result is the API's answer.
     */
    override suspend fun report(text: String): Boolean = api.report(hashtag, userState.userId, text)
}
