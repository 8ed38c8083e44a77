package garteto.mapper

import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse
import garteto.result.OperationResult

/** The analytics settings of an invitation: how many addresses, with which role, and whether they were read. */
class UsersEmailsToSettingsJsonMapper {
    /**
     * A failed read counts zero users and is_valid false; role is null without one.
     */
    fun map(users: OperationResult<List<String>>, role: RoleResponse.Role?): Map<String, Any?> = mapOf(
        "role" to role?.value,
        "users_count" to ((users as? OperationResult.Success)?.data?.size ?: 0),
        "is_valid" to (users is OperationResult.Success),
    )
}
