/*
 * Builds a send-to intent for an e-mail address or phone number, lets a block for that channel add
 * the invite text from the app's strings, and starts it from the activity. Both public methods go
 * through send. A null activity does nothing at all. When no app can handle the intent, the
 * listener hears of the failure. Only when the activity starts is an "invite_friends_invite_sent"
 * event tracked, and success is reported after it. The listener is held weakly, so once it has
 * been collected it hears nothing.
 */
package garteto.inviteapi

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.renlenex.studio.R
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent
import garteto.invite.InviteResultListener
import java.lang.ref.WeakReference

/** Invites a contact through the device's e-mail or messaging app, with the app's invite text. */
object InviteApi {
    @JvmStatic
    fun inviteByEmail(activity: Activity?, source: String?, sessionId: String?, email: String, name: String, isSms: Boolean,
                      sourceParam: String, listener: WeakReference<InviteResultListener>) =
        send(activity, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")), "email", source, sessionId, sourceParam, listener) {
            // Subject and body both come from string resources, read through the activity that
            // send passes to the block.
            putExtra(Intent.EXTRA_SUBJECT, it.getString(R.string.invite_contacts)).putExtra(Intent.EXTRA_TEXT, it.getString(R.string.invite_contacts_message))
        }

    @JvmStatic
    fun inviteByPhone(activity: Activity?, source: String?, sessionId: String?, number: String, name: String, isSms: Boolean,
                      sourceParam: String, listener: WeakReference<InviteResultListener>) =
        send(activity, Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number")), "sms", source, sessionId, sourceParam, listener) {
            // The message goes in the "sms_body" extra, and no subject is set for this channel.
            putExtra("sms_body", it.getString(R.string.invite_contacts_message))
        }

    private fun send(activity: Activity?, intent: Intent, channel: String, source: String?, sessionId: String?, sourceParam: String,
                     listener: WeakReference<InviteResultListener>, text: Intent.(Activity) -> Unit) {
        // With no activity, neither listener method runs and nothing is tracked.
        if (activity == null) return
        try {
            activity.startActivity(intent.apply { text(activity) })
        } catch (e: ActivityNotFoundException) {
            listener.get()?.onFailure()
            return
        }
        AnalyticUtils.getInstance(activity).track(AnalyticsEvent("invite_friends_invite_sent")
            .addParam(channel, "channel").addParam(source, "source").addParam(sessionId, "invite_flow_sid").addParam(sourceParam, "origin"))
        listener.get()?.onSuccess()
    }
}
