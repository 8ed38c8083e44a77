// Stand-in for the app's challenges server (its API can't be had here): the prize claims it holds in memory, one per
// challenge; a second claim of a challenge fails, as does dropping a claim that was never made.
package garteto.challengeapi

import com.renlenex.studio.profile.service.LocalCall
import retrofit2.Call

class InMemoryChallengeServer : ChallengeService {
    val claimed: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

    override fun claimPrize(challengeId: String): Call<Unit> = LocalCall {
        check(claimed.add(challengeId)) { "prize of $challengeId already claimed" }
    }

    override fun removeClaimPrize(challengeId: String): Call<Unit> = LocalCall {
        check(claimed.remove(challengeId)) { "no claim on $challengeId" }
    }
}
