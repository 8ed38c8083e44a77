package garteto.actionstate

/** What happened to a tab. */
sealed class ActionState {
    /**
     * The only state, so a when over ActionState needs no else branch.
     */
    object Selected : ActionState()
}
