package garteto.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/** Opens the app's own screens by deep link (imageapp://...), with [extras]. */
object DeepLinkRouter {
    @JvmStatic
    fun openDeepLink(context: Context?, link: String, extras: Bundle?) {
        context ?: return
        // setPackage keeps the deep link inside this app, so no other app that handles the scheme
        // can take it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
        extras?.let(intent::putExtras)
        context.startActivity(intent)
    }

    /** Opens [link]: a web page in the app that shows web pages, else the app's own screen by deep link, with [extras]. */
    @JvmStatic
    @JvmOverloads
    fun open(context: Context?, link: String, extras: Bundle? = null) {
        context ?: return
        val uri = Uri.parse(link)
        // Only http and https go out without a package, so the system picks the app; any other
        // scheme is taken as the app's own link.
        if (uri.scheme == "http" || uri.scheme == "https") context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        else openDeepLink(context, link, extras)
    }
}
