package com.renlenex.userProjects.internal.shareLink.data.api

/**
 * The share-link API: invitations by e-mail with a role, page by page, and a public link per file. A refusal
 * throws LinkSharingException with the server's message; no network throws RenleNexNoNetworkException.
 */
interface ShareLinkApiService {
    /**
     * Sends every address in one call, all with the same role.
     */
    suspend fun invite(fileUid: String, emails: List<String>, role: String)

    suspend fun updateInvitation(invitationId: String, role: String)

    suspend fun deleteInvitation(invitationId: String)

    /** The first page of the file's invitations in [statuses]; [isPrivate] asks for the e-mail invitations. */
    suspend fun getInvitations(isPrivate: Boolean, fileUid: String, statuses: List<String>): InvitationsPage

    /**
     * Takes the nextCursor of the page before.
     */
    suspend fun getNextInvitations(cursor: String): InvitationsPage

    suspend fun getPublicLink(fileUid: String): PublicLinkDto

    suspend fun createPublicLink(fileUid: String, role: String): PublicLinkDto

    /** The user who shares the file. */
    suspend fun getFileOwner(fileUid: String): OwnerDto

    data class InvitationDto(val id: String, val email: String, val role: String, val state: String)

    /**
     * nextCursor is what getNextInvitations takes. It is nullable.
     */
    data class InvitationsPage(val items: List<InvitationDto>, val nextCursor: String?)

    data class PublicLinkDto(val url: String, val role: String)

    /**
     * The owner's id is a Long, unlike the string ids elsewhere.
     */
    data class OwnerDto(val id: Long, val name: String)
}
