package garteto.invite

import android.app.Activity
import android.content.Intent

/** Invites a friend to the app by sharing an invite text through the apps that can send it. */
object InviteApi {
    /** Shares the [title] followed by the [description]. */
    @JvmStatic
    fun invite(activity: Activity, source: String, link: String, description: String?, title: String?,
               showChooser: Boolean, sid: String, callback: Any?) =
        send(activity, listOfNotNull(title, description, link.ifEmpty { null }).joinToString("\n"), showChooser)

    /** Shares the [title] alone (the description names the contact, not the message). */
    @JvmStatic
    fun inviteTitleOnly(activity: Activity, source: String, link: String, description: String?, title: String?,
                        showChooser: Boolean, sid: String, callback: Any?) =
        send(activity, listOfNotNull(title, link.ifEmpty { null }).joinToString("\n"), showChooser)

    /**
     * Null title or description and an empty link are dropped before joining; e.g. title "Join",
     * no description, link "L" gives "Join\nL".
     */
    private fun send(activity: Activity, text: String, showChooser: Boolean) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // With the chooser the user picks an app each time. With no app able to send,
        // startActivity throws ActivityNotFoundException to the caller.
        activity.startActivity(if (showChooser) Intent.createChooser(intent, null) else intent)
    }
}
