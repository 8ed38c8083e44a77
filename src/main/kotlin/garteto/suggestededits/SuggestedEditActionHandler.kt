package garteto.suggestededits

import garteto.onboarding.SuggestedEditAction

/** Handles the suggested edits' actions. */
fun interface SuggestedEditActionHandler {
    /**
     * Called once for each action that the suggested edits trigger.
     */
    fun invoke(action: SuggestedEditAction)
}
