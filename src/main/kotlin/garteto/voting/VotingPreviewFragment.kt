package garteto.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A challenge's entries shown one after another to vote on, from the place that its [Listener] gives. */
abstract class VotingPreviewFragment(private val orientation: Int) : Fragment() {
    /** The entries to show and the position to open at. */
    interface Listener {
        fun previewAdapter(): RecyclerView.Adapter<*>?

        fun previewPosition(): Int
    }

    private var listener: Listener? = null

    /**
     * If the view already exists, this binds it at once. Otherwise onCreateView binds it, so
     * setting the listener and creating the view may happen in either order.
     */
    fun setPreviewListener(listener: Listener?) {
        this.listener = listener
        (view as RecyclerView?)?.let(::bind)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context, orientation, false)
            bind(it)
        }

    private fun bind(list: RecyclerView) {
        // With no listener yet, the list stays empty and unscrolled until setPreviewListener is
        // called.
        val listener = listener ?: return
        list.adapter = listener.previewAdapter()
        list.scrollToPosition(listener.previewPosition())
    }
}

class VerticalVotingPreviewFragment : VotingPreviewFragment(RecyclerView.VERTICAL)

class HorizontalVotingPreviewFragment : VotingPreviewFragment(RecyclerView.HORIZONTAL)
