/*
 * Both API calls go through call, which turns the returned DTO into PublicLinkData and any
 * exception into a FailureResult.
 */
package garteto.publiclink

import com.renlenex.userProjects.internal.shareLink.data.api.ShareLinkApiService
import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse
import com.renlenex.userProjects.internal.shareLink.manager.publiclink.PublicLinkData
import garteto.result.OperationResult

/** A file's public link: the one made before, or a new one for a role. */
class PublicLinkManager(private val api: ShareLinkApiService) {
    suspend fun getPublicLink(fileUid: String) = call { api.getPublicLink(fileUid) }

    /**
     * Sends the role's value string, the same form that call matches back to a Role.
     */
    suspend fun createPublicLink(fileUid: String, role: RoleResponse.Role) = call { api.createPublicLink(fileUid, role.value) }

    private suspend fun call(block: suspend () -> ShareLinkApiService.PublicLinkDto): OperationResult<PublicLinkData> = try {
        // The DTO's role string picks the first Role with an equal value. An unknown string makes
        // first throw NoSuchElementException, which the catch turns into a failure.
        block().let { dto -> OperationResult.Success(PublicLinkData(dto.url, RoleResponse.Role.entries.first { it.value == dto.role })) }
    } catch (e: Exception) {
        OperationResult.FailureResult(e)
    }
}
