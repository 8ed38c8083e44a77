package garteto.callbacks

import com.clevertap.android.sdk.Logger

/** Actions by case: 13 logs that the remote variables changed. */
class CallbackAction(private val case: Int) : Runnable {
    override fun run() {
        // Cases other than 13 do nothing when run.
        when (case) {
            13 -> Logger.d("variables", "variables changed")
        }
    }
}
