package garteto.provider

import android.net.Uri

/** The content URI under which changes of the user are announced. */
object UserContract {
    @JvmField
    val CONTENT_URI: Uri = Uri.parse("content://com.renlenex.studio.user/user")
}
