package garteto.banner

/** What a snack bar's screen tells it. */
sealed class SnackBarEvent {
    /** The snack bar fades out. */
    object Hide : SnackBarEvent()
}
