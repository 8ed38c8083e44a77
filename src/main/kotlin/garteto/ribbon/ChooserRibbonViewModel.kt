/*
 * showRibbon fetches the ribbon on the main dispatcher. It builds a centred TextView from the
 * ribbon's text and colours, adds it to the container, and then runs the optional callback.
 * Nothing is shown when the fetch returns null, the activity is gone or finishing, or the
 * container already has a view.
 */
package garteto.ribbon

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.renlenex.chooser.subscription.ChooserRibbonParams
import garteto.subscription.SubscriptionRibbonDataSource
import garteto.subscriptionLauncher.SubscriptionUpgradeLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Shows a chooser's subscription ribbon: the one that the settings give the ribbon kind's screen, when ribbons are on.
 * A tap opens the offer with the ribbon's touch point, source and sid.
 */
class ChooserRibbonViewModel(private val dataSource: SubscriptionRibbonDataSource, private val upgradeLauncher: SubscriptionUpgradeLauncher) {
    fun showRibbon(container: ViewGroup, params: ChooserRibbonParams, activity: WeakReference<Activity?>, onShown: Runnable?) {
        // This is a new scope on each call and no lifecycle owns it, so the weak reference and the
        // checks below guard a late result.
        CoroutineScope(Dispatchers.Main).launch {
            // touch_point is always sent; source and sid are added only when non-null. For
            // example, a null source and sid "x" give the keys touch_point and sid.
            val ribbon = dataSource.fetchRibbon(params.ribbonKind, listOfNotNull(
                "touch_point" to params.touchPoint, params.source?.let { "source" to it }, params.sid?.let { "sid" to it },
            ).toMap()) ?: return@launch
            val host = activity.get()
            // These checks run after the fetch, since the activity may have finished meanwhile.
            // Any child already in the container blocks a second ribbon.
            if (host == null || host.isFinishing || container.childCount > 0) return@launch
            container.addView(TextView(host).apply {
                text = ribbon.text
                gravity = Gravity.CENTER
                // Color.parseColor throws on a malformed colour string. A null colour keeps the
                // TextView's default.
                ribbon.textColor?.let { setTextColor(Color.parseColor(it)) }
                ribbon.backgroundColor?.let { setBackgroundColor(Color.parseColor(it)) }
                setOnClickListener {
                    CoroutineScope(Dispatchers.Main).launch {
                        // A missing source or sid goes here as an empty string, while the fetch
                        // leaves it out.
                        upgradeLauncher.launchUpgrade(host, this, params.source.orEmpty(), params.sid.orEmpty(), params.touchPoint)
                    }
                }
            })
            // This is reached only after the view is added, so every early return skips it.
            onShown?.run()
        }
    }
}
