/*
 * When run, adds a button to the invite screen's container. Tapping it sends an SMS invite through
 * InviteApi with the fragment's source, session and invitation callback.
 */
package com.appsflyer.internal

import android.view.ViewGroup
import android.widget.Button
import com.renlenex.studio.R
import com.renlenex.studio.common.constants.SourceParam
import garteto.findartists.InviteContactsFragment
import garteto.inviteapi.InviteApi
import java.lang.ref.WeakReference

/** Adds the invite list's "Invite by SMS" view to [container] (an own runnable that the obfuscator parked here). */
class F(private val kind: Int, private val fragment: InviteContactsFragment, private val container: ViewGroup) : Runnable {
    override fun run() {
        val button = Button(container.context).apply {
            setText(R.string.invite_by_sms)
            setOnClickListener {
                // The callback is passed inside a WeakReference, so the invite does not keep it
                // alive. The two empty strings and true are passed as they stand.
                InviteApi.inviteByPhone(fragment.activity, fragment.source, fragment.sessionId, "", "", true,
                    SourceParam.INVITE_CONTACTS.value, WeakReference(fragment.invitationCallback))
            }
        }
        // Stored on the fragment before the view is added, so the fragment holds the same button
        // that appears on screen.
        fragment.smsView = button
        container.addView(button)
    }
}
