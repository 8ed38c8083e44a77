package garteto.signupevents

/** What the sign-up's steps are told. */
sealed class RegisterStepsEvent {
    /**
     * An object: it carries no data, only that Next was pressed.
     */
    object NextClicked : RegisterStepsEvent()
}
