/*
 * Binds an already inflated storage screen for unregistered users, finding its title, description
 * and button by id under the given root, which is kept unchanged.
 */
package garteto.databinding

import android.view.View
import com.ds.renlenex.view.button.RenlenexButton
import com.ds.renlenex.view.text.RenlenexTextView
import com.renlenex.studio.R

/** The views of layout fragment_not_registered_user_storage. */
class FragmentNotRegisteredUserStorageBinding(
    val root: View,
    val notRegistredSpaceTitle: RenlenexTextView,
    val notRegistredSpaceDescription: RenlenexTextView,
    val openControlstersScreenButton: RenlenexButton,
) {
    companion object {
        /**
         * JvmStatic lets Java callers call bind on the class itself, without Companion.
         */
        @JvmStatic
        fun bind(root: View) = FragmentNotRegisteredUserStorageBinding(
            root, root.findViewById(R.id.notRegistredSpaceTitle), root.findViewById(R.id.notRegistredSpaceDescription),
            root.findViewById(R.id.openControlstersScreenButton),
        )
    }
}
