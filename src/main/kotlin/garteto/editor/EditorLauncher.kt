/*
 * Each launch method maps its params onto one private open call. That call builds an
 * EditorActivity intent carrying the url as data, the item id, a type string, the analytics source
 * and a free-to-edit flag. The type string is fixed per method, and it is what tells the kinds
 * apart.
 */
package garteto.editor

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.renlenex.studio.editor.main.EditorActivity
import com.renlenex.userProjects.api.analytics.AnalyticParams
import garteto.editorparams.MediaUrlLauncherParams
import garteto.editorparams.PhotoEditLauncherParams
import garteto.editorparams.ProjectEditLauncherParams
import garteto.editorparams.ReplayEditLauncherParams
import garteto.editorparams.StickerEditLauncherParams

/** Opens the editor for an item of the user's files: its media by url, or the project by id, with its source. */
class EditorLauncher {
    fun launchPhotoEditor(fragment: Fragment, params: PhotoEditLauncherParams) =
        open(fragment, params.spaceImageUrl, params.itemId, "photo", params.analyticParams, params.isFreeToEdit)

    fun launchStickerEditor(fragment: Fragment, params: StickerEditLauncherParams) =
        open(fragment, params.spaceImageUrl, params.itemId, "sticker", params.analyticParams, params.isFreeToEdit)

    /**
     * A replay has no url; it is free to edit exactly when it is not premium, so isPremium false
     * gives true.
     */
    fun launchReplayEditor(fragment: Fragment, params: ReplayEditLauncherParams) =
        open(fragment, null, params.itemId, "replay", params.analyticParams, !params.isPremium)

    /**
     * Media opened by url carries no item id and is always free to edit.
     */
    fun launchMedia(fragment: Fragment, mediaUrl: String, analyticParams: AnalyticParams) =
        open(fragment, mediaUrl, null, "media", analyticParams, true)

    fun launchMediaUrl(fragment: Fragment, params: MediaUrlLauncherParams) = launchMedia(fragment, params.mediaUrl, params.analyticParams)

    /**
     * Templates and projects share the path and id fields, so only the type string tells them
     * apart; owned content counts as free to edit.
     */
    fun launchProjectEditor(fragment: Fragment, params: ProjectEditLauncherParams) =
        open(fragment, params.projectPath, params.projectId, if (params.isTemplate) "template" else "project", params.analyticParams, params.isOwnedContent)

    private fun open(fragment: Fragment, url: String?, itemId: String?, type: String, analyticParams: AnalyticParams, isFreeToEdit: Boolean) {
        // requireContext throws when the fragment is not attached, so a launch must happen while
        // it is.
        val intent = Intent(fragment.requireContext(), EditorActivity::class.java)
            .setData(url?.let(Uri::parse))
            .putExtra("item_id", itemId).putExtra("item_type", type).putExtra("source", analyticParams.source)
            .putExtra("is_free_to_edit", isFreeToEdit)
        fragment.startActivity(intent)
    }
}
