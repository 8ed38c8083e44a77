package garteto.offers

import android.content.Context
import androidx.core.os.bundleOf
import garteto.navigation.DeepLinkRouter

/** The paywall's restore button: the deep link that it opens. */
class RestoreButtonConfig(val deeplink: String)

/** An offer banner: its header title, its button (with the action that it sends) and its link. */
class OfferBannerData(val header: Header?, val button: Button?, val link: String?) {
    class Header(val title: Title?)

    /**
     * These getters pass on null when the banner leaves a field out.
     */
    class Title(private val text: String?) {
        fun getText() = text
    }

    class Button(private val action: String?) {
        fun getAction() = action
    }
}

/** How a deep link is opened: its request code, and the analytics source, sub-session, source session and origin. */
class DeeplinkOpenParams(val requestCode: Int, val source: String?, val subSid: String?, val sourceSid: String, val origin: String?)

/** Opens the app's deep links with the analytics parameters of the screen that opens them. */
object DeeplinkOpener {
    /**
     * A null sourceSid becomes an empty string; subSid and origin go as null, and fromPopup is
     * false.
     */
    fun open(link: String, context: Context, source: String?, sourceSid: String?, requestCode: Int) =
        openWithParams(link, context, DeeplinkOpenParams(requestCode, source, null, sourceSid.orEmpty(), null), false)

    /** [fromPopup] when a full-screen popup opens the link. */
    fun openWithParams(link: String, context: Context, params: DeeplinkOpenParams, fromPopup: Boolean) {
        // A null value is still put under its key, as a null string.
        val extras = bundleOf(
            "source" to params.source, "sub_sid" to params.subSid, "source_sid" to params.sourceSid,
            "origin" to params.origin, "request_code" to params.requestCode, "from_popup" to fromPopup,
        )
        DeepLinkRouter.open(context, link, extras)
    }
}
