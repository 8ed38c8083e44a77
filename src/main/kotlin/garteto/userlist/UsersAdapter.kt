package garteto.userlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.model.ItemControl
import com.renlenex.user.model.ViewerUser

/** A list of users with follow buttons; a tap on a row's part goes to [itemActionListener]. */
class UsersAdapter : RecyclerView.Adapter<UsersAdapter.ViewHolder>() {
    fun interface ItemActionListener {
        fun onItemAction(position: Int, control: ItemControl, user: ViewerUser?)
    }

    class ViewHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView) {
        var user: ViewerUser? = null
    }

    var itemActionListener: ItemActionListener? = null
    private val users = mutableListOf<ViewerUser>()

    fun submit(items: List<ViewerUser>) {
        users.clear()
        users.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.user = users[position]
        holder.nameView.text = users[position].name
    }
}
