package com.renlenex.auth.impl.privacy.presenter.signup

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import garteto.signup.PrivacyPolicyAction

/** The sign-up's privacy policy: a link in it opens in the browser. */
class PrivacyPolicyDialogFragment : DialogFragment() {
    fun onPolicyAction(action: PrivacyPolicyAction) {
        // startActivity throws ActivityNotFoundException when no app can handle the link.
        when (action) {
            is PrivacyPolicyAction.OpenLink -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.event.url)))
        }
    }
}
