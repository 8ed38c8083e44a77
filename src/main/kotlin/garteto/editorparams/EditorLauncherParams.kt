/*
 * Holds the launch parameters of the editors, one data class for each kind of content: a media
 * URL, a photo, a sticker, a replay or a project. Each carries the AnalyticParams that
 * AnalyticParamsImpl builds from a source, a session id and an origin.
 */
package garteto.editorparams

import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.common.source.ResourceSourceContainer
import com.renlenex.userProjects.api.analytics.AnalyticParams

/** The analytics of an editor opened from the user's files: [source], the click's session id and origin. */
fun AnalyticParamsImpl(source: SourceParam, sid: String, origin: String) = AnalyticParams(source.value, origin, sid, sid)

data class MediaUrlLauncherParams(val mediaUrl: String, val analyticParams: AnalyticParams)

data class PhotoEditLauncherParams(
    val spaceImageUrl: String?, val analyticParams: AnalyticParams, val itemId: String, val isFreeToEdit: Boolean,
    val resourceSourceContainer: ResourceSourceContainer?,
)

data class StickerEditLauncherParams(
    val spaceImageUrl: String?, val analyticParams: AnalyticParams, val itemId: String, val isFreeToEdit: Boolean, val packageInfo: String?,
)

/**
 * A replay is found by its itemId together with the owner's numeric itemUserId.
 */
data class ReplayEditLauncherParams(val itemId: String, val itemUserId: Long, val isPremium: Boolean, val analyticParams: AnalyticParams)

data class ProjectEditLauncherParams(
    val projectId: String?, val projectPath: String?, val analyticParams: AnalyticParams, val formatVersion: Int,
    val isTemplate: Boolean, val duplicateAsProject: Boolean, val isOwnedContent: Boolean,
)
