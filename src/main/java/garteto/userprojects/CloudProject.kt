/*
 * Describes a project stored remotely; the nullable fields cover projects that lack a source
 * platform, file, URLs or parent folder.
 */
package garteto.userprojects

import com.renlenex.userProjects.api.data.SourcePlatform

data class CloudProject(
    val id: String,
    val name: String,
    val version: Int,
    val historyId: String,
    val sourcePlatform: SourcePlatform?,
    val fileId: String?,
    val sourceUrl: String?,
    val previewUrl: String?,
    val parentFolderId: String?
)
