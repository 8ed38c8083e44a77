// Stand-in for the app's share-link API (the server is not available): it keeps each file's e-mail invitations with
// their roles and its public links per role in memory, with the user who shared it first (the signed-in user at the
// time), pages the invitations, refuses addresses that are not e-mail addresses, and reports no network while the
// device is offline.
package com.renlenex.userProjects.internal.shareLink.data.api

import android.content.Context
import android.util.Patterns
import com.renlenex.model.exception.RenleNexNoNetworkException
import com.renlenex.user.model.User
import com.renlenex.userProjects.internal.shareLink.data.api.ShareLinkApiService.InvitationDto
import com.renlenex.userProjects.internal.shareLink.data.api.ShareLinkApiService.InvitationsPage
import com.renlenex.userProjects.internal.shareLink.data.api.ShareLinkApiService.PublicLinkDto
import com.renlenex.userProjects.internal.utils.LinkSharingException
import garteto.network.NetworkUtils
import java.util.UUID

/**
 * Invitations are made pending and never change state here, and no mail goes out to the invited
 * addresses, unlike a sharing server, which sends the invitation and marks it once taken up.
 */
class InMemoryShareLinkServer(
    private val context: Context,
    private val linkBaseUrl: String = "https://share.renlenex.example/l/",
    private val pageSize: Int = 20,
    private val currentUser: () -> User = { User.EMPTY },
) : ShareLinkApiService {
    private class Query(val fileUid: String, val statuses: List<String>, val offset: Int)

    private val invitations = mutableListOf<Pair<String, InvitationDto>>()
    private val links = mutableMapOf<Pair<String, String>, String>()
    private val cursors = mutableMapOf<String, Query>()
    private val owners = mutableMapOf<String, User>()

    private fun <T> answer(block: () -> T): T {
        if (!NetworkUtils.isConnected(context)) throw RenleNexNoNetworkException()
        return synchronized(this) { block() }
    }

    private fun index(id: String) = invitations.indexOfFirst { it.second.id == id }
        .takeIf { it >= 0 } ?: throw LinkSharingException("Invitation $id not found")

    override suspend fun invite(fileUid: String, emails: List<String>, role: String) = answer {
        emails.firstOrNull { !Patterns.EMAIL_ADDRESS.matcher(it).matches() }
            ?.let { throw LinkSharingException("$it is not an e-mail address") }
        owners.getOrPut(fileUid, currentUser)
        emails.forEach { email ->
            val i = invitations.indexOfFirst { it.first == fileUid && it.second.email == email }
            if (i >= 0) invitations[i] = fileUid to invitations[i].second.copy(role = role)
            else invitations += fileUid to InvitationDto(UUID.randomUUID().toString(), email, role, "pending")
        }
    }

    override suspend fun updateInvitation(invitationId: String, role: String) = answer {
        val i = index(invitationId)
        invitations[i] = invitations[i].first to invitations[i].second.copy(role = role)
    }

    override suspend fun deleteInvitation(invitationId: String) = answer { invitations.removeAt(index(invitationId)); Unit }

    override suspend fun getInvitations(isPrivate: Boolean, fileUid: String, statuses: List<String>) =
        answer { page(Query(fileUid, statuses, 0)) }

    override suspend fun getNextInvitations(cursor: String) =
        answer { page(cursors.remove(cursor) ?: throw LinkSharingException("Unknown page")) }

    private fun page(query: Query): InvitationsPage {
        val all = invitations.filter { it.first == query.fileUid && it.second.state in query.statuses }.map { it.second }
        val end = minOf(all.size, query.offset + pageSize)
        val next = if (end < all.size) UUID.randomUUID().toString().also { cursors[it] = Query(query.fileUid, query.statuses, end) } else null
        return InvitationsPage(all.subList(query.offset, end), next)
    }

    override suspend fun getPublicLink(fileUid: String) = answer {
        links.entries.lastOrNull { it.key.first == fileUid }?.let { PublicLinkDto(it.value, it.key.second) }
            ?: throw LinkSharingException("The file has no public link")
    }

    override suspend fun createPublicLink(fileUid: String, role: String) = answer {
        // Each role keeps its link; the one asked for last is the file's current link.
        owners.getOrPut(fileUid, currentUser)
        val url = links.remove(fileUid to role) ?: (linkBaseUrl + UUID.randomUUID().toString().take(12))
        links[fileUid to role] = url
        PublicLinkDto(url, role)
    }

    override suspend fun getFileOwner(fileUid: String) = answer {
        owners[fileUid]?.let { ShareLinkApiService.OwnerDto(it.id, it.username) } ?: throw LinkSharingException("The file is not shared")
    }
}
