package garteto.createflowui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.login.MultiCallback

/** The create flow's tabs, each by its tag, shown as a list. */
class CreateFlowTabFragment : Fragment() {
    /**
     * The adapter reads this list directly, so notify [adapter] after changing it or the shown
     * rows go stale.
     */
    val tags = ArrayList<String>()
    val adapter: RecyclerView.Adapter<*> = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(android.widget.TextView(parent.context)) {}

        // Every holder this adapter makes wraps a bare TextView, so this cast always holds.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as android.widget.TextView).text = tags[position]
        }

        override fun getItemCount() = tags.size
    }

    /** The tab of [tag], or -1. */
    fun indexOfTag(tag: String): Int = tags.indexOf(tag)

    /**
     * The list is built in code. The one [adapter] outlives each view and is set again on every
     * new view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context); adapter = this@CreateFlowTabFragment.adapter }
}

/** Refreshes the tabs of the screen that [callback] acts on once the questionnaire is answered. */
class QuestionnaireRefreshCallback(val callback: MultiCallback) {
    fun interface Listener {
        fun refreshQuestionnaire()
    }
}
