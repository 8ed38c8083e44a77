package com.renlenex.userProjects.internal.shareLink.data.entity

/** A role that a file is shared with, as the share-link API names it. */
data class RoleResponse(val role: Role) {
    /**
     * value is the API's lower-case spelling, which is not the enum name.
     */
    enum class Role(val value: String) { VIEWER("viewer"), COMMENTER("commenter"), RESTRICTED("restricted") }
}
