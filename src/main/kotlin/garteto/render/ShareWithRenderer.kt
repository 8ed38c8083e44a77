package garteto.render

import com.renlenex.studio.R
import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse
import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithStore
import garteto.databinding.ShareWithBinding

/** Draws the sharing sheet's controls from its store's state: the roles chosen, and the invite row where editing is on. */
internal class ShareWithRenderer(private val store: ShareWithStore) {
    /**
     * [data] defaults to the store's current state; pass one to draw a given state.
     */
    fun render(binding: ShareWithBinding, data: ShareWithStore.State.RenderData = store.state.value.renderData) {
        binding.roleButton.setText(roleTitle(data.selectedRole))
        binding.linkRoleButton.setText(roleTitle(data.linkRole))
        // Only the role button follows the editing flag; the link role button is not touched here.
        binding.roleButton.isEnabled = data.isEditingEnabled
    }

    companion object {
        /** The roles that the sheet can show and offer. */
        val roles = listOf(RoleResponse.Role.VIEWER, RoleResponse.Role.COMMENTER)

        /**
         * Any role but COMMENTER, VIEWER included, shows the viewer title.
         */
        fun roleTitle(role: RoleResponse.Role) =
            if (role == RoleResponse.Role.COMMENTER) R.string.share_with_role_commenter else R.string.share_with_role_viewer
    }
}
