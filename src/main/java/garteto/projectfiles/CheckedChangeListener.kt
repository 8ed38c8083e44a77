/*
 * Routes one CompoundButton checked-change callback to one of three handlers chosen by an integer
 * mode, casting the untyped target and data to the types that mode expects. If the objects passed
 * in don't match the mode, the cast throws a ClassCastException.
 */
package garteto.projectfiles

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.notifications.impl.ui.ClickAction
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.files.adapter.FileItemsAdapter
import com.renlenex.userProjects.internal.files.folders.create.CreateEditFolderFragment
import garteto.extensions.orFalse
import garteto.fileitems.FileItemViewHolder
import garteto.folders.FolderDialogHolder
import garteto.notificationlist.NotificationsAdapter.FollowViewHolder
import garteto.notifications.NotificationItem
import garteto.social.FollowRequest

/**
 * Checked-change listener shared by file item rows, notification follow toggles
 * and the create/edit folder screen; [mode] picks which one is handled.
 */
class CheckedChangeListener(
    @JvmField val mode: Int,
    @JvmField val target: Any,
    @JvmField val data: Any
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Any mode other than 0 or 1, including negative values, reaches the folder branch.
        if(mode == 0) {
            with(target as FileItemViewHolder) {
                // A toggle on a row with no adapter position is dropped.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // isChecked is not passed on, so the toggle is reported as an ITEM click at
                    // the current position.
                    callbacks.itemClick.invoke(
                        FileItemsAdapter.ClickType.ITEM,
                        data as FileItem.SelectableItem,
                        bindingAdapterPosition
                    )
                }
            }
        } else if (mode == 1) {
            with(target as FollowViewHolder) {
                val clickAction = if (isChecked) ClickAction.ACTION_FOLLOW else ClickAction.ACTION_UNFOLLOW
                val position = bindingAdapterPosition
                val item = data as NotificationItem
                val user = item.user
                // Toggle the follow state of the notification's user
                fragment.viewModel.updateFollowState(item, FollowRequest(user.id, !user.isFollowing))
                // The follow request flips the stored isFollowing flag, while clickAction is taken
                // from isChecked.
                fragment.onNotificationClick(item, clickAction, position, false)
            }
        } else {
            with(target as FolderDialogHolder) {
                val createButton = buttonBar.createButton
                // A disabled button stays disabled while the switch matches the folder's saved state
                if (createButton.isEnabled || isChecked != (data as CreateEditFolderFragment).viewModel.folderData?.isDefault.orFalse()) {
                    // Whitespace-only or null name text disables the button.
                    createButton.isEnabled = !nameInput.text.isNullOrBlank()
                } else {
                    createButton.isEnabled = false
                }
            }
        }
    }
}
