/*
 * Inflates layout fake_subscription, holding its switch and status text as JVM fields, so Java
 * callers read them directly rather than through getters.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.renlenex.studio.R

/** The views of layout fake_subscription. */
class FakeSubscriptionBinding(
    val root: View,
    @JvmField val fakeSubscriptionSwitch: SwitchCompat,
    @JvmField val subscriptionStatus: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FakeSubscriptionBinding {
            // The root is never attached here; parent only supplies layout params, and the caller
            // adds the returned root.
            val root = inflater.inflate(R.layout.fake_subscription, parent, false)
            return FakeSubscriptionBinding(root, root.findViewById(R.id.fakeSubscriptionSwitch), root.findViewById(R.id.subscriptionStatus))
        }
    }
}
