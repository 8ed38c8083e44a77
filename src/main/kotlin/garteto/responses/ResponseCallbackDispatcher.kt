package garteto.responses

import android.app.Activity
import com.renlenex.studio.R
import garteto.utils.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A server call's answer, handled as [kind] says. */
class ResponseCallbackDispatcher(private val kind: Int, private val activity: Activity, private val onDone: Runnable) : Callback<Unit> {
    /**
     * An unsuccessful answer goes through onFailure, so both kinds of error show the same toast.
     */
    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        // a prize claimed: [onDone]; a refused claim says so
        if (response.isSuccessful) activity.runOnUiThread(onDone) else onFailure(call, IllegalStateException(response.message()))
    }

    override fun onFailure(call: Call<Unit>, t: Throwable) {
        // Skipped once the screen is finishing. Only the generic error text is shown, never the
        // cause.
        if (!activity.isFinishing) activity.runOnUiThread { ToastUtils.show(0, activity, activity.getString(R.string.gen_error)) }
    }
}
