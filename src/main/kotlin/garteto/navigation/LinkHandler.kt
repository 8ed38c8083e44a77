package garteto.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens links that screens show: through [DeepLinkRouter], from any context. */
object LinkHandler {
    @JvmStatic
    fun openLink(context: Context, link: String?) {
        // A null or empty link is ignored.
        if (!link.isNullOrEmpty()) DeepLinkRouter.open(context.asTask(), link)
    }

    @JvmStatic
    fun openUri(context: Context, uri: Uri) = openLink(context, uri.toString())

    /** An application context starts activities only in a new task. */
    private fun Context.asTask(): Context = if (this is android.app.Activity) this else object : android.content.ContextWrapper(this) {
        // Only startActivity(Intent) is overridden; every intent started through this wrapper gets
        // the new-task flag.
        override fun startActivity(intent: Intent) = super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
