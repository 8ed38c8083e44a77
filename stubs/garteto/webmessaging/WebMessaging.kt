// Stand-ins for androidx.webkit's web message listener, message and reply proxy (androidx.webkit is not served from
// the registries that this build reads): a page's message posted to the app, and the way back to that page.
package garteto.webmessaging

import android.net.Uri
import android.webkit.WebView

/** A message that a page posted: its text. */
class WebMessage(val data: String?)

/** Sends an answer back to the page that posted a message. */
fun interface ReplyProxy {
    fun postMessage(message: String)
}

object WebMessaging {
    /** Told of a message that a page of [webview] posted from [origin]. */
    fun interface PostMessageListener {
        fun onPostMessage(webview: WebView, message: WebMessage, origin: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy)
    }
}
