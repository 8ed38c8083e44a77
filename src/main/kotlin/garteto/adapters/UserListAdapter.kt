/*
 * Binds [ViewerUser] entries from the base adapter's items list to rows built in code. Each
 * ViewHolder creates its avatar, name column and follow button once, and binding only fills them
 * in. Row taps go to UserClickListener, and follow taps call clickListener with
 * ItemControl.FOLLOW.
 */
package garteto.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.studio.R
import com.renlenex.studio.adapter.RecyclerViewAdapter
import com.renlenex.studio.model.ItemControl
import com.renlenex.user.model.ViewerUser

/** A list of users, each with avatar, name, "@handle" and a follow button; taps go to [clickListener]. */
open class UserListAdapter(protected val context: Context?) : RecyclerViewAdapter<ViewerUser, UserListAdapter.ViewHolder>() {
    class ViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val avatar = SimpleDraweeView(view.context)
        val name = TextView(view.context)
        val handle = TextView(view.context)
        val followButton = Button(view.context)

        init {
            val size = view.resources.getDimensionPixelSize(R.dimen.user_row_avatar_size)
            val texts = LinearLayout(view.context).apply { orientation = LinearLayout.VERTICAL; addView(name); addView(handle) }
            view.addView(avatar, LinearLayout.LayoutParams(size, size))
            // Zero width with weight 1 lets the name column take the space left between the avatar
            // and the button; -2 is WRAP_CONTENT.
            view.addView(texts, LinearLayout.LayoutParams(0, -2, 1f))
            view.addView(followButton)
        }
    }

    /** The position of the user with [userId], or -1 when the list does not hold them. */
    fun findUserPosition(userId: Long) = items.indexOfFirst { it.id == userId }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LinearLayout(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, -2) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = items[position]
        holder.name.text = user.name
        holder.handle.text = "@" + user.username
        // Only the first image is shown; an empty images list passes a null URL.
        holder.avatar.setImageURI(user.images.firstOrNull()?.url)
        holder.followButton.setText(if (user.isFollowing) R.string.profile_following else R.string.profile_follow)
        holder.followButton.isSelected = user.isFollowing
        // This listener keeps the position from bind time, while the follow button reads
        // bindingAdapterPosition when it is tapped.
        holder.itemView.setOnClickListener(UserClickListener(this, position))
        holder.followButton.setOnClickListener { clickListener?.onItemClick(holder.bindingAdapterPosition, ItemControl.FOLLOW, user, it) }
    }
}
