package com.appsflyer.internal

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import com.renlenex.studio.R
import com.renlenex.studio.common.constants.SourceParam
import garteto.findartists.InviteContactsFragment
import garteto.inviteapi.InviteApi
import java.lang.ref.WeakReference

/**
 * Own runnables that the obfuscator parked here: kind 11 shows the keyboard for [view] through [target] (an
 * InputMethodManager); any other kind adds the invite list's "Invite by e-mail" view to [view] (a container).
 */
class J(private val kind: Int, private val target: Any, private val view: View) : Runnable {
    /**
     * Must run on the main thread: both branches touch views.
     */
    override fun run() {
        // With flags 0, showSoftInput asks for the keyboard without the implicit-only flag.
        if (kind == 11) {
            (target as InputMethodManager).showSoftInput(view, 0)
            // Returning here keeps the keyboard case out of the invite-button set-up.
            return
        }
        // For other kinds, target must be the fragment and view a ViewGroup, or these casts throw.
        val fragment = target as InviteContactsFragment
        val container = view as ViewGroup
        val button = Button(container.context).apply {
            setText(R.string.invite_by_email)
            setOnClickListener {
                // The callback is held only weakly here, so the fragment must keep its own
                // reference.
                InviteApi.inviteByEmail(fragment.activity, fragment.source, fragment.sessionId, "", "", true,
                    SourceParam.INVITE_CONTACTS.value, WeakReference(fragment.invitationCallback))
            }
        }
        // Running twice adds a second button; the fragment keeps only the latest one.
        fragment.emailView = button
        container.addView(button)
    }
}
