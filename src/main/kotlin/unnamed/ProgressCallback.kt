package unnamed

import com.renlenex.subscription.limitation.DeviceLimitationFragment

/** Case 16: the device list is on screen, so the device-limit screen's processing views go. */
class ProgressCallback(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        (target as DeviceLimitationFragment).hideProcessingViews()
    }
}
