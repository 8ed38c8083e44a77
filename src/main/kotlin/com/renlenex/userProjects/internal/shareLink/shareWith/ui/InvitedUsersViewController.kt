/*
 * Draws the share sheet from each store state and sends taps back to the store as intents. accept
 * must be called with every new state. It redraws the header through ShareWithRenderer, toggles
 * the progress bar, rebuilds every invited row, and shows Show more only while a next page is
 * named.
 */
package com.renlenex.userProjects.internal.shareLink.shareWith.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.renlenex.studio.R
import com.renlenex.userProjects.internal.shareLink.data.entity.InvitationState
import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse
import com.renlenex.userProjects.internal.shareLink.shareWith.adapter.InvitedUserUiModel
import com.renlenex.userProjects.internal.shareLink.shareWith.store.Intent
import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithStore
import garteto.databinding.ShareWithBinding
import garteto.paging.PagedItems
import garteto.render.ShareWithRenderer

/** Shows each state of the sheet: the invited people (a tap selects one), Show more while pages remain, progress. */
internal class InvitedUsersViewController(
    val store: ShareWithStore,
    private val binding: ShareWithBinding,
    private val lifecycleOwner: LifecycleOwner,
) {
    private val renderer = ShareWithRenderer(store)
    val container: View get() = binding.root
    val avatarsView: View get() = binding.invitedUsers

    init {
        binding.loadMore.setOnClickListener { store.accept(Intent.LoadMore) }
    }

    fun accept(state: ShareWithStore.State) {
        renderer.render(binding, state.renderData)
        binding.progress.visibility = if (state.loading != null) View.VISIBLE else View.GONE
        // Rows are recreated on every state, so no row keeps anything across renders.
        binding.invitedUsers.removeAllViews()
        state.invitations.items().orEmpty().forEach { user -> binding.invitedUsers.addView(row(user)) }
        // A next page counts only when the invitations are PagedItems with a non-blank nextPage;
        // LoadingItems, a null page or an empty string all hide Show more.
        val hasMore = !(state.invitations as? PagedItems<*>)?.nextPage.isNullOrBlank()
        binding.loadMore.visibility = if (hasMore) View.VISIBLE else View.GONE
    }

    private fun row(user: InvitedUserUiModel) = TextView(binding.root.context).apply {
        val context = binding.root.context
        // Any status other than COMMENTER is shown with the viewer role's title.
        val role = if (user.status == InvitedUserUiModel.Status.COMMENTER) RoleResponse.Role.COMMENTER else RoleResponse.Role.VIEWER
        // Accepted invitations get no suffix. Pending ones append the pending text, so a row reads
        // as the address, the role title and then the pending text, joined by " · ".
        val pending = if (user.invitationState == InvitationState.PENDING) " · " + context.getString(R.string.share_with_pending) else ""
        text = "${user.email.orEmpty()} · ${context.getString(ShareWithRenderer.roleTitle(role))}$pending"
        setPadding(0, 24, 0, 24)
        setOnClickListener { store.accept(Intent.InvitedUserSelected(user)) }
    }
}
