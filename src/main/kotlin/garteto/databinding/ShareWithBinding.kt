/*
 * Holds the share sheet's views: the invite input row with its email field, role and invite
 * buttons, a progress bar, the invited-users list with a load-more button, and the copy-link
 * controls. bind looks them all up in an existing root.
 */
package garteto.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.renlenex.studio.R

/** The views of layout share_with_bottom_sheet_fragment. */
class ShareWithBinding(
    val root: View,
    val inputRow: View,
    val emailInput: EditText,
    val roleButton: Button,
    val inviteButton: Button,
    val progress: ProgressBar,
    val invitedUsers: LinearLayout,
    val loadMore: Button,
    val copyLink: Button,
    val linkRoleButton: Button,
) {
    companion object {
        /**
         * Arguments follow the constructor's order. Five of them are Buttons, so swapping two of
         * their ids would still compile and bind the wrong view.
         */
        @JvmStatic
        fun bind(root: View) = ShareWithBinding(
            root, root.findViewById(R.id.share_with_input_row), root.findViewById(R.id.share_with_email_input),
            root.findViewById(R.id.share_with_role_button), root.findViewById(R.id.share_with_invite_button),
            root.findViewById(R.id.share_with_progress), root.findViewById(R.id.share_with_invited_users),
            root.findViewById(R.id.share_with_load_more), root.findViewById(R.id.share_with_copy_link),
            root.findViewById(R.id.share_with_link_role_button),
        )
    }
}
