/*
 * Connects the sheet's buttons to store intents and turns the store's labels into dialogs, toasts
 * and clipboard writes. setup must run once the fragment's view exists, because labels are
 * collected in its view lifecycle scope and stop with that view. The role pickers and the member
 * dialog send their choice back to the store as intents, so each choice goes through the store.
 */
package com.renlenex.userProjects.internal.shareLink.shareWith.ui

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renlenex.studio.R
import com.renlenex.userProjects.api.projectEditorActions.ProjectEditorActionsSharedViewModel
import com.renlenex.userProjects.internal.shareLink.data.entity.InvitationState
import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse
import com.renlenex.userProjects.internal.shareLink.shareWith.store.Intent
import com.renlenex.userProjects.internal.shareLink.shareWith.store.Label
import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithStore
import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithStore.State.CopyLinkPermissionState
import garteto.databinding.ShareWithBinding
import garteto.render.ShareWithRenderer
import garteto.sharing.SharingDependency
import garteto.utils.ToastUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The sheet's actions: role pickers, copy link, and what the store's labels ask for (toasts, the link on the
 * clipboard, the choices for an invited person).
 */
internal class ShareWithActionsController(private val store: ShareWithStore, private val sharing: SharingDependency) {
    fun setup(
        fragment: Fragment,
        binding: ShareWithBinding,
        input: ShareWithInputController,
        sharedViewModel: Lazy<ProjectEditorActionsSharedViewModel>,
    ) {
        binding.roleButton.setOnClickListener { store.accept(Intent.ToggleOption(forCopyLink = false)) }
        binding.linkRoleButton.setOnClickListener { store.accept(Intent.ToggleOption(forCopyLink = true)) }
        binding.copyLink.setOnClickListener {
            // The role is read from the current state at click time, so it follows the last link
            // role chosen.
            store.accept(Intent.CopyInvitationLink(store.state.value.copyLinkPermissionState.role))
        }
        store.labels.onEach { label ->
            val context = fragment.context ?: return@onEach
            when (label) {
                is Label.Toast -> {
                    ToastUtils.show(context, Toast.LENGTH_SHORT, label.message)
                    // withRefresh also empties the e-mail row after the toast, through the input
                    // controller.
                    if (label.withRefresh) input.clear()
                }
                is Label.LinkCopied -> sharing.copyToClipboard(label.text)
                is Label.RoleChanged -> pickRole(fragment, true) { store.accept(Intent.RoleChanged(it)) }
                is Label.RoleEdited -> pickRole(fragment, label.isEditingEnabled) {
                    // The picked link role is sent wrapped in Changing, the state that marks a
                    // link being moved to that role.
                    store.accept(Intent.CopyLinkPermissionChanged(CopyLinkPermissionState.Changing(it)))
                }
                is Label.UserClicked -> if (label.isEditable) userOptions(fragment, label)
            }
        }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)
    }

    private fun pickRole(fragment: Fragment, withCommenter: Boolean, onPicked: (RoleResponse.Role) -> Unit) {
        // Without commenter, viewer is the only choice; with it, the picker shows the renderer's
        // full role list in its order.
        val roles = if (withCommenter) ShareWithRenderer.roles else listOf(RoleResponse.Role.VIEWER)
        AlertDialog.Builder(fragment.requireContext())
            .setItems(roles.map { fragment.getString(ShareWithRenderer.roleTitle(it)) }.toTypedArray()) { _, i -> onPicked(roles[i]) }
            .show()
    }

    /** For an invited person: another role, the invitation again while it is pending, or no more access. */
    private fun userOptions(fragment: Fragment, user: Label.UserClicked) {
        // This is the first renderer role that differs from the member's current one; first throws
        // if every role in that list equals it.
        val otherRole = ShareWithRenderer.roles.first { it != user.role }
        // listOfNotNull keeps the order, so a tap's index matches the list of titles. A pending
        // invitation gives three entries (other role, resend, remove), and an accepted one gives
        // two.
        val options = listOfNotNull(
            ShareWithRenderer.roleTitle(otherRole) to { store.accept(Intent.UpdateInvitation(user.invitationId, otherRole, otherRole)) },
            if (user.invitationState == InvitationState.PENDING) {
                // Resending keeps the member's current role and addresses the invitation by
                // e-mail.
                R.string.share_with_resend to { store.accept(Intent.ResendInvitation(user.email, user.role)) }
            } else null,
            R.string.share_with_remove to { store.accept(Intent.RemoveInvitation(user.invitationId)) },
        )
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(user.email)
            .setItems(options.map { fragment.getString(it.first) }.toTypedArray()) { _, i -> options[i].second() }
            .show()
    }
}
