package garteto.notifier

import androidx.lifecycle.Observer
import com.renlenex.challenge.adapter.ChallengeAdapter

/** Redraws a challenge's grid when a photo has been deleted. */
class PhotoDeletedObserver : Observer<Unit> {
    var adapter: ChallengeAdapter? = null

    override fun onChanged(value: Unit) {
        // Nothing happens until adapter is set; then the whole grid rebinds.
        adapter?.notifyDataSetChanged()
    }
}
