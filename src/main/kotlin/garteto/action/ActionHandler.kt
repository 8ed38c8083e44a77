package garteto.action

/** Runs a button's action: "close" or none only closes the screen, any other action goes to [callback]. */
object ActionHandler {
    @JvmStatic
    fun handle(action: String?, callback: (String) -> Unit) {
        // Blank counts as none, for example "  ". Only the exact lower-case "close" is matched.
        if (action.isNullOrBlank() || action == "close") return
        callback(action)
    }
}
