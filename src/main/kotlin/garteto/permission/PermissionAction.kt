package garteto.permission

import com.renlenex.auth.impl.privacy.presenter.permision.mvi.PermissionConsent

/** What the permission screen is told. */
sealed class PermissionAction {
    /**
     * Carries the user's consent choice to the permission screen.
     */
    data class Consent(val consent: PermissionConsent) : PermissionAction()
}
