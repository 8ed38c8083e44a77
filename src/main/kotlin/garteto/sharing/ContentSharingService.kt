package garteto.sharing

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renlenex.userProjects.api.shareLink.data.SharedProjectParams

/** Opens a project shared with the user: with view access, its rendered preview is what may be seen. */
class ContentSharingService(private val context: Context) {
    fun openSharedItem(params: SharedProjectParams) {
        val url = params.item.previewUrl ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
