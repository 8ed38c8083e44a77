package com.renlenex.userProjects.internal.shareLink.manager.publiclink

import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse

/** A file's public link and the role that it grants. */
data class PublicLinkData(val link: String, val role: RoleResponse.Role)
