package garteto.effects

import android.graphics.Bitmap
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.renlenex.create.selection.factory.SketchEffectResultCallback
import com.renlenex.create.selection.service.OnlineSketchEffectAPI
import okhttp3.ResponseBody
import retrofit2.Call

/** Loads the online sketch effect of one picture: its upload, then [result] with the sketched picture. */
class SketchEffectLoader(api: Lazy<OnlineSketchEffectAPI>, val params: Params) {
    /** The picture's path once it is saved, the session id and the screen that asked. */
    class Params(val sid: String?, val referrer: String?) {
        /**
         * Null until the picture is saved.
         */
        var imagePath: String? = null
    }

    /** The request in flight, if any, and who takes its answer. */
    class Controller(val sketchApi: Lazy<OnlineSketchEffectAPI>) {
        /**
         * Null while no request is in flight.
         */
        var call: Call<ResponseBody>? = null
        var callback: SketchEffectResultCallback? = null
    }

    val cancellationTokenSource = CancellationTokenSource()
    /**
     * Shares the same lazy api, so the API is made only when first used.
     */
    val sketchController = Controller(api)
    /**
     * Built on the token, so cancelling cancellationTokenSource cancels the result's task.
     */
    val result = TaskCompletionSource<Bitmap>(cancellationTokenSource.token)
}
