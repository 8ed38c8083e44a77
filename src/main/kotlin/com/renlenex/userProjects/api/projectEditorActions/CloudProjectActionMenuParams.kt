package com.renlenex.userProjects.api.projectEditorActions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The editor's cloud project that the menu is opened for: its local and cloud ids, where the editor was opened from, and its session. */
@Parcelize
data class CloudProjectActionMenuParams(
    val projectId: String,
    val cloudProjectId: String?,
    val origin: String,
    val sourceSid: String,
) : Parcelable
