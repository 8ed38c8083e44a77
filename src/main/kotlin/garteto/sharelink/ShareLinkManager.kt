/*
 * Wraps the share-link API for invitations. Single actions go through call, which gives an
 * OperationResult. List requests go through page, which gives LoadedItems: the DTOs are mapped to
 * InvitedUserUiModel, and the server's cursor becomes nextPage. The next page is asked for with
 * that cursor.
 */
package garteto.sharelink

import com.renlenex.userProjects.internal.shareLink.data.api.ShareLinkApiService
import com.renlenex.userProjects.internal.shareLink.data.entity.InvitationState
import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse
import com.renlenex.userProjects.internal.shareLink.shareWith.adapter.InvitedUserUiModel
import garteto.paging.FailedItems
import garteto.paging.LoadedItems
import garteto.paging.PagedItems
import garteto.result.OperationResult

/** A file's invitations: invite by e-mail with a role, change the role, remove, and list them page by page. */
class ShareLinkManager(private val api: ShareLinkApiService) {
    /**
     * The role is sent as its value string.
     */
    suspend fun inviteUsers(fileUid: String, emails: List<String>, role: RoleResponse.Role) =
        call { api.invite(fileUid, emails, role.value) }

    suspend fun updateInvitation(invitationId: String, role: RoleResponse.Role) =
        call { api.updateInvitation(invitationId, role.value) }

    suspend fun deleteInvitation(invitationId: String) = call { api.deleteInvitation(invitationId) }

    suspend fun getInvitations(isPrivate: Boolean, fileUid: String, statuses: List<String>) =
        page { api.getInvitations(isPrivate, fileUid, statuses) }

    /**
     * The cursor is the nextPage of an earlier PagedItems from this manager.
     */
    suspend fun getNextInvitations(cursor: String) = page { api.getNextInvitations(cursor) }

    /** Who shares the file with the user; null when that can't be had. */
    suspend fun getUserInfo(fileUid: String): ShareLinkApiService.OwnerDto? =
        (call { api.getFileOwner(fileUid) } as? OperationResult.Success)?.data

    /**
     * Any Exception thrown by block becomes a FailureResult holding it. A Throwable that is not an
     * Exception still propagates.
     */
    private suspend fun <T> call(block: suspend () -> T): OperationResult<T> = try {
        OperationResult.Success(block())
    } catch (e: Exception) {
        OperationResult.FailureResult(e)
    }

    /**
     * A failure gives FailedItems with the exception. A success gives PagedItems of the mapped
     * items.
     */
    private suspend fun page(block: suspend () -> ShareLinkApiService.InvitationsPage): LoadedItems<InvitedUserUiModel> =
        when (val result = call(block)) {
            is OperationResult.FailureResult -> FailedItems(result.exception)
            is OperationResult.Success -> PagedItems(result.data.items.map { it.toUiModel() }).apply {
                // nextPage is set after construction; it holds the server's nextCursor as given.
                nextPage = result.data.nextCursor
            }
        }

    /**
     * Only the commenter role string maps to COMMENTER; any other role shows as VIEWER. The state
     * must equal some InvitationState's state, or first throws. The mapping runs outside call's
     * try, so that exception leaves page.
     */
    private fun ShareLinkApiService.InvitationDto.toUiModel() = InvitedUserUiModel(
        id,
        email,
        if (role == RoleResponse.Role.COMMENTER.value) InvitedUserUiModel.Status.COMMENTER else InvitedUserUiModel.Status.VIEWER,
        InvitationState.entries.first { it.state == state },
    )
}
