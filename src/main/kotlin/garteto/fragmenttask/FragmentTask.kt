package garteto.fragmenttask

import android.view.View
import com.torletor.hashtags.ui.main.HashtagFragment

/** A fragment's posted work, picked by [kind]: 4 shows a hashtag page's bottom view. */
class FragmentTask(private val fragment: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // A null binding, as when the view is gone, makes this do nothing.
            4 -> (fragment as HashtagFragment).binding?.bottomView?.visibility = View.VISIBLE
        }
    }
}
