package com.renlenex.userProjects.api.data

/** Why a project goes to the cloud: the user saved it, or the editor saved it on its own. */
enum class UploadType { MANUAL, AUTO_SAVE }
