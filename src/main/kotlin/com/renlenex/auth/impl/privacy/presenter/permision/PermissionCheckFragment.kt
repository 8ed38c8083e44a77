package com.renlenex.auth.impl.privacy.presenter.permision

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import garteto.permission.PermissionAction

/** Asks for a data permission; the answer goes back to the screen that asked, and the screen closes. */
class PermissionCheckFragment : Fragment() {
    fun onConsentAction(action: PermissionAction) {
        if (action is PermissionAction.Consent) {
            // The result goes out before removal; the answer is the enum name, such as "ALLOW".
            setFragmentResult(REQUEST_KEY, bundleOf(KEY_CONSENT to action.consent.name))
            // Runs even after state is saved; a recreated activity may bring the fragment back.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        const val REQUEST_KEY = "permission_check"
        const val KEY_CONSENT = "consent"
    }
}
