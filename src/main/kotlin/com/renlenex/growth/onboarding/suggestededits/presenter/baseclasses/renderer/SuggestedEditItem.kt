package com.renlenex.growth.onboarding.suggestededits.presenter.baseclasses.renderer

/** A suggested edit of the onboarding: its id, icon and title (as text or a string id). */
data class SuggestedEditItem(val id: String, val iconResId: Int, val text: String?, val textResId: Int)
