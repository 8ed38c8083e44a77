package garteto.offer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renlenex.studio.R
import java.util.TimerTask

/** Shows [fragment] in the offer screen's container, on the main thread, unless the screen is going. */
class ShowFragmentTask(private val activity: FragmentActivity, private val fragment: Fragment) : TimerTask() {
    /**
     * A timer thread must not touch fragments, so the work is posted to the UI thread.
     */
    override fun run() = activity.runOnUiThread {
        if (!activity.isFinishing && !activity.supportFragmentManager.isDestroyed) {
            // Allows state loss, so an already saved state does not make the commit throw.
            activity.supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commitAllowingStateLoss()
        }
    }
}
