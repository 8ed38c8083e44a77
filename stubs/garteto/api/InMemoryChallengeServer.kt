// Stand-in for the app's challenges server (its API can't be had here): answers from the challenges it holds in
// memory, with the first page of their submissions, and the prize claims it holds, one per challenge (a second claim of
// a challenge fails, as does dropping a claim that was never made). The challenges start from its data file,
// InMemoryChallengeServer.json.
package garteto.api

import com.renlenex.image.ImageItem
import com.renlenex.studio.apiv3.model.Challenge
import com.renlenex.studio.apiv3.model.ChallengeData
import com.renlenex.studio.apiv3.model.ChallengeItems
import com.renlenex.studio.apiv3.model.ChallengeSubmissionsResponse
import com.renlenex.studio.apiv3.model.ResponseModel
import com.renlenex.studio.profile.service.LocalCall
import com.renlenex.studio.profile.service.readDataFile
import garteto.challengeapi.ChallengeService
import retrofit2.Call

class InMemoryChallengeServer : ChallengeApi, ChallengeService {
    /** A challenge with all its submissions and those of the signed-in user. */
    class Entry(val challenge: Challenge, val submissions: List<ImageItem> = emptyList(), val mine: List<ImageItem> = emptyList())

    val challenges = LinkedHashMap<String, Entry>()

    private class Data(val challenges: Map<String, Entry>)

    init {
        challenges.putAll(readDataFile<Data>().challenges)
    }

    override fun getChallenge(id: String?, allSubmissions: Boolean): Call<ResponseModel<ChallengeData>> = LocalCall {
        val entry = challenges[id]
        if (entry == null) {
            ResponseModel("error", null, null)
        } else {
            val all = if (!allSubmissions) null else ChallengeItems(
                entry.submissions.take(PAGE),
                if (entry.submissions.size > PAGE) "challenges/$id/submissions?offset=$PAGE" else null,
            )
            ResponseModel("success", ChallengeData(entry.challenge, ChallengeItems(entry.mine, null), all), null)
        }
    }

    override fun getSubmissions(url: String): Call<ResponseModel<ChallengeSubmissionsResponse>> = LocalCall {
        val id = url.substringAfter("challenges/").substringBefore("/submissions")
        val offset = url.substringAfter("offset=").toInt()
        val entry = challenges[id]
        if (entry == null) {
            ResponseModel("error", null, null)
        } else {
            val next = if (entry.submissions.size > offset + PAGE) "challenges/$id/submissions?offset=${offset + PAGE}" else null
            ResponseModel("success", ChallengeSubmissionsResponse(entry.submissions.drop(offset).take(PAGE)), ResponseModel.Metadata(next))
        }
    }

    val claimed: MutableSet<String?> = java.util.Collections.synchronizedSet(HashSet())

    override fun claimPrize(challengeId: String?): Call<Unit> = LocalCall {
        check(claimed.add(challengeId)) { "prize of $challengeId already claimed" }
    }

    override fun removeClaimPrize(challengeId: String?): Call<Unit> = LocalCall {
        check(claimed.remove(challengeId)) { "no claim on $challengeId" }
    }

    private companion object {
        const val PAGE = 30
    }
}
