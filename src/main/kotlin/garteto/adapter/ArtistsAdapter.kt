/*
 * Shows artists in rows built in code: a vertical layout with a full-width image, a name and a
 * follow button. Binding fills a row from a ViewerUser and makes each view report taps to the
 * listener, with the row's position and the control that was hit.
 */
package garteto.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.studio.adapter.RecyclerViewAdapter
import com.renlenex.studio.model.ItemControl
import com.renlenex.user.model.ViewerUser
import rensatix.tfarc.rotinom.load.R

/** A grid of artists: each one's latest image, name and follow button; taps go to [listener]. */
class ArtistsAdapter(private val context: Context, private val listener: ItemControlListener) :
    RecyclerViewAdapter<ViewerUser, ArtistsAdapter.ArtistHolder>() {

    class ArtistHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val image = SimpleDraweeView(view.context)
        val name = TextView(view.context)
        val follow = Button(view.context)

        init {
            view.orientation = LinearLayout.VERTICAL
            // -1 is MATCH_PARENT: the image spans the row's width, at a fixed height taken from
            // resources.
            view.addView(image, LinearLayout.LayoutParams(-1, view.resources.getDimensionPixelSize(R.dimen.artist_image_size)))
            view.addView(name)
            follow.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12f)
            view.addView(follow)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ArtistHolder(LinearLayout(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, -2) })

    override fun onBindViewHolder(holder: ArtistHolder, position: Int) {
        val user = items[position]
        // An empty name falls back to the handle, so username ann shows as @ann.
        holder.name.text = user.name.ifEmpty { "@" + user.username }
        holder.follow.setText(if (user.isFollowing) R.string.profile_following else R.string.profile_follow)
        // Once the artist is followed, the button is disabled and can't send a second follow tap.
        holder.follow.isEnabled = !user.isFollowing
        holder.image.setImageURI(user.images.firstOrNull()?.url)
        holder.image.setOnClickListener { tap(holder, ItemControl.IMAGE) }
        holder.name.setOnClickListener { tap(holder, ItemControl.USER) }
        holder.follow.setOnClickListener { tap(holder, ItemControl.FOLLOW) }
    }

    private fun tap(holder: ArtistHolder, control: ItemControl) {
        // The position is read at tap time, so a moved row reports where it is now; a row with no
        // position, such as one being removed, is ignored.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) listener.onItemControl(position, control)
    }
}
