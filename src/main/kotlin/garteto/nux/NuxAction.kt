package garteto.nux

import com.renlenex.nux.impl.presenter.analytics.AnalyticsContext

/** What the new-user popup is told: which popup it shows, or to close. */
sealed class NuxAction {
    data class PopupTypeState(val popupType: String) : NuxAction()
    /**
     * A single shared instance, so a dismissal carries no data of its own.
     */
    object DismissState : NuxAction()
}

/** The new-user popup's state: its popup, whether it is dismissed, and its analytics context. */
data class AnalyticsHolder(val analyticsContext: AnalyticsContext, val popupType: String = "", val dismissed: Boolean = false)
