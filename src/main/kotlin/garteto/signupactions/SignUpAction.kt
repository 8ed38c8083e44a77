package garteto.signupactions

/** What the user does on the sign-up screens. */
sealed class SignUpAction {
    /** Back was pressed with the keyboard hidden: leave the step. */
    object BackPressed : SignUpAction()
}
