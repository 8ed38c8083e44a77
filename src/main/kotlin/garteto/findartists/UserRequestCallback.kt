package garteto.findartists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renlenex.user.model.ViewerUser

/** A comment screen's image: saved, it is offered to a collection. */
open class UserRequestCallback : Fragment() {
    val collectionItemId: String? get() = arguments?.getString(ARG_ITEM_ID)

    companion object {
        const val ARG_ITEM_ID = "item_id"
    }
}

/** A user's followers screen: its title with their count, the user, and a progress mark while it loads. */
class UserFollowFragment : Fragment() {
    lateinit var progressView: View
    private lateinit var titleView: TextView
    var user: ViewerUser? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        titleView = TextView(context)
        progressView = ProgressBar(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(progressView)
        }
    }

    fun updateTitle(title: String) {
        titleView.text = title
    }

    fun bindUser(user: ViewerUser) {
        this.user = user
    }
}
