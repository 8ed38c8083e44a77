/*
 * Hands a sketch request's Retrofit answer to its controller's callback, as bytes or as a failure,
 * and clears the controller's pending call first.
 */
package garteto.util

import garteto.effects.SketchEffectLoader
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/** Case 0: the sketch request's answer goes to its controller's callback, and the request is done. */
class ControllerCallback(private val controller: SketchEffectLoader.Controller, private val type: Int) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Cleared before the callback runs, so the callback already sees no call in flight.
        controller.call = null
        val body = response.body()
        if (response.isSuccessful && body != null) {
            controller.callback?.onSuccess(body.bytes())
        } else {
            // A non-2xx code and an empty body both become an IOException that names the code.
            controller.callback?.onFailure(IOException("Sketch request failed: ${response.code()}"))
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        controller.call = null
        controller.callback?.onFailure(t)
    }
}
