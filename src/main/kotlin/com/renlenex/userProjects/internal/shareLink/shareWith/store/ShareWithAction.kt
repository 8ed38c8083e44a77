/*
 * Converts the invitation sheet's picks into the sharing store's intents. Each subclass carries
 * what its intent needs, and toIntent maps them one to one, so a new subclass needs its own branch
 * in the when.
 */
package com.renlenex.userProjects.internal.shareLink.shareWith.store

import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse

/** What the invitation sheet's result asks of the sharing screen; each is one of the share store's intents. */
internal sealed class ShareWithAction {
    class UpdateSharingRole(val role: RoleResponse.Role) : ShareWithAction()
    class UpdateLinkPermission(val permission: ShareWithStore.State.CopyLinkPermissionState) : ShareWithAction()
    class ResendInvitation(val role: RoleResponse.Role, val memberId: String, val memberEmail: String?) : ShareWithAction()
    class ChangeMemberRole(val memberId: String, val currentRole: RoleResponse.Role, val role: RoleResponse.Role) : ShareWithAction()
    class RemoveMember(val memberId: String) : ShareWithAction()

    /**
     * ChangeMemberRole passes the picked role as both the new role and the displayed role;
     * ResendInvitation addresses the invitation by e-mail, not by member id.
     */
    fun toIntent(): Intent = when (this) {
        is UpdateSharingRole -> Intent.RoleChanged(role)
        is UpdateLinkPermission -> Intent.CopyLinkPermissionChanged(permission)
        is ResendInvitation -> Intent.ResendInvitation(memberEmail, role)
        is ChangeMemberRole -> Intent.UpdateInvitation(memberId, role, role)
        is RemoveMember -> Intent.RemoveInvitation(memberId)
    }
}
