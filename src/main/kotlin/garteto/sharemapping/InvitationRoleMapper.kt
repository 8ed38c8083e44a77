/*
 * Maps an invitation option to its role. Commenting and restricted options keep their own roles;
 * every other option gives viewer.
 */
package garteto.sharemapping

import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse
import com.renlenex.userProjects.internal.shareLink.options.invitationOptions.data.InvitationOptionType

/** The role that an option of the invitation sheet gives. */
object InvitationRoleMapper {
    @JvmStatic
    fun toRole(optionType: InvitationOptionType): RoleResponse.Role = when (optionType) {
        InvitationOptionType.CAN_COMMENT -> RoleResponse.Role.COMMENTER
        InvitationOptionType.RESTRICTED -> RoleResponse.Role.RESTRICTED
        else -> RoleResponse.Role.VIEWER
    }
}
