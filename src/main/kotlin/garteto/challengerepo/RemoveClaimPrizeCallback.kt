package garteto.challengerepo

import android.app.Activity
import com.renlenex.logger.PALog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The answer to dropping the prize claim of [challengeId]: once it is dropped, [onDone] runs on [activity]'s thread. */
class RemoveClaimPrizeCallback(private val challengeId: String?, private val onDone: Runnable, private val activity: Activity) : Callback<Unit> {
    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        // An unsuccessful response leaves the claim in place: onDone does not run and nothing is
        // logged.
        if (response.isSuccessful) activity.runOnUiThread(onDone)
    }

    override fun onFailure(call: Call<Unit>, t: Throwable) {
        // Failures are only logged, tagged with the challenge id.
        PALog.e("RemoveClaimPrize $challengeId", t)
    }
}
