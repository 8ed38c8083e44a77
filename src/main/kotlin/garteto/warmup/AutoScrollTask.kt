package garteto.warmup

import com.renlenex.subscription.warmup.MobileActivationWarmUpOfferFragment
import java.util.Timer
import java.util.TimerTask

/** A tick of the warm-up's auto-scroll: the pager moves a page on; once the warm-up has ended or the screen is gone, [timer] stops. */
class AutoScrollTask(private val fragment: MobileActivationWarmUpOfferFragment, private val timer: Timer) : TimerTask() {
    override fun run() {
        val activity = fragment.activity
        // This runs on the timer's thread, so a gone or finishing screen stops the timer before
        // any UI work.
        if (activity == null || activity.isFinishing) return timer.cancel()
        activity.runOnUiThread {
            // Checked again on the UI thread because the view may be gone by now. A null warm-up
            // state keeps scrolling; only false stops it.
            if (fragment.binding == null || fragment.commonViewModel.warmUpInProgressLiveData.value == false) timer.cancel()
            else fragment.warmUpViewModel.advance()
        }
    }
}
