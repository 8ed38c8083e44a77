package garteto.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renlenex.studio.apiv3.model.Challenge
import java.lang.ref.WeakReference

/** The list of challenges: each by its name. */
class ChallengesFragment : Fragment() {
    /** Loads the challenges for a screen that may be gone by the time they come. */
    class ChallengesLoader(fragment: ChallengesFragment) {
        /**
         * Weak, so a pending load does not keep a closed screen in memory. It reads null once the
         * fragment is collected.
         */
        val fragmentRef = WeakReference(fragment)
    }

    var loaded: List<Challenge> = emptyList()
        private set
    private var list: LinearLayout? = null

    fun setChallenges(items: List<*>) {
        // Entries that are not Challenge are dropped.
        loaded = items.filterIsInstance<Challenge>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }.also { list = it }

    companion object {
        /** Shows [items] as the list; [replace] drops the ones shown before. */
        @JvmStatic
        fun showChallenges(fragment: ChallengesFragment, items: List<*>, replace: Boolean) {
            // Before onCreateView nothing is shown, and the items are not kept for later.
            val list = fragment.list ?: return
            // Without replace, the new rows are appended after the ones already shown.
            if (replace) list.removeAllViews()
            items.filterIsInstance<Challenge>().forEach { list.addView(TextView(list.context).apply { text = it.name }) }
        }
    }
}
