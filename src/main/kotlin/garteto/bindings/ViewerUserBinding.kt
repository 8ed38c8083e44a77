/*
 * Finds the viewer row's two avatars, its name and username texts and its follow button by id in
 * one bind call.
 */
package garteto.bindings

import android.view.View
import com.ds.renlenex.view.button.RenlenexButton
import com.ds.renlenex.view.text.RenlenexTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.studio.R

/** The views of layout viewer_user_item: a user row with avatars, names and a follow button. */
class ViewerUserBinding(
    @JvmField val root: View,
    @JvmField val avatarView: SimpleDraweeView,
    @JvmField val contactAvatarView: SimpleDraweeView,
    @JvmField val nameView: RenlenexTextView,
    @JvmField val usernameView: RenlenexTextView,
    @JvmField val followButton: RenlenexButton,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ViewerUserBinding(
            view, view.findViewById(R.id.viewer_user_avatar), view.findViewById(R.id.viewer_user_contact_avatar),
            view.findViewById(R.id.viewer_user_name), view.findViewById(R.id.viewer_user_username),
            view.findViewById(R.id.viewer_user_follow),
        )
    }
}
