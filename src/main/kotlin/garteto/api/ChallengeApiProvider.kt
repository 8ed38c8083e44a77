package garteto.api

import com.renlenex.studio.apiv3.model.ChallengeData
import com.renlenex.studio.apiv3.model.ChallengeSubmissionsResponse
import com.renlenex.studio.apiv3.model.ResponseModel
import org.koin.core.context.GlobalContext
import retrofit2.Call

/** The challenges API of the app's server. */
interface ChallengeApi {
    /** The challenge [id]; with [allSubmissions], with the first page of all its submissions. */
    fun getChallenge(id: String?, allSubmissions: Boolean): Call<ResponseModel<ChallengeData>>

    /** The page of submissions at [url], a next-page URL that the previous page gave. */
    fun getSubmissions(url: String): Call<ResponseModel<ChallengeSubmissionsResponse>>
}

/** Hands out the challenges API bound in Koin. */
class ChallengeApiProvider private constructor() {
    /**
     * Resolved from Koin on every read, not held, so Koin must be started before the first use.
     */
    val api: ChallengeApi get() = GlobalContext.get().get()

    companion object {
        // The single instance, made when the companion is first loaded.
        private val instance = ChallengeApiProvider()

        /** False while a challenge request is on its way. */
        @JvmField var isFirstLaunch = true

        // Always returns the same instance.
        @JvmStatic
        fun getInstance(): ChallengeApiProvider = instance
    }
}
