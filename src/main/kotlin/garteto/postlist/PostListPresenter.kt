package garteto.postlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import garteto.posts.PostItem

/** A list of posts; a tapped post's link goes to [callback]. */
class PostListPresenter(val callback: Callback) {
    interface Callback {
        /**
         * The link comes apart from the item, because the item's own link may be null.
         */
        fun onPostClicked(item: PostItem, position: Int, link: String)
    }

    class PostViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
