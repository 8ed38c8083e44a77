package garteto.sharing

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renlenex.studio.editor.main.EditorActivity
import com.renlenex.userProjects.api.shareLink.data.SharedProjectParams

/** Opens a project shared with the user in the editor, as the project editor opens one; with view access it may not be edited. */
class ContentSharingService(private val context: Context) {
    fun openSharedItem(params: SharedProjectParams) {
        // A null project path gives no data URI; editing is allowed only when the project isn't
        // protected; NEW_TASK lets a non-activity context start it.
        context.startActivity(Intent(context, EditorActivity::class.java).setData(params.item.projectPath?.let(Uri::parse))
            .putExtra("item_id", params.projectId).putExtra("item_type", params.projectType).putExtra("source", params.analyticsParams.source)
            .putExtra("is_free_to_edit", !params.protect).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
