package garteto.challengeapi

import garteto.network.NetworkStatusProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import retrofit2.Call

/** The challenges' server calls: claiming a challenge's prize, or dropping the claim when its prize is redeemed elsewhere. */
interface ChallengeService {
    fun claimPrize(challengeId: String?): Call<Unit>

    fun removeClaimPrize(challengeId: String?): Call<Unit>
}

/** The challenges API, served by Koin. */
class ChallengeApi(val service: ChallengeService) {
    companion object {
        @JvmStatic
        fun getInstance(): ChallengeApi = GlobalContext.get().get()
    }
}

val challengeApiModule = module {
    // The in-memory server single serves as the ChallengeService.
    single { ChallengeApi(get<garteto.api.InMemoryChallengeServer>()) }
    single { NetworkStatusProvider(androidContext()) }
}
