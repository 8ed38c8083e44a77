package com.renlenex.spaces.impl.presenter.consts

/** What a user does while browsing spaces, as analytics names it. */
enum class SpaceBrowsingAction(val value: String) {
    /**
     * [value] is the name that analytics events carry for the action.
     */
    OVERVIEW_VIEW("overview_view"),
}
