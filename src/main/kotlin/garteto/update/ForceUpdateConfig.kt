package garteto.update

/** The force-update section of the app's settings; empty strings, "default" and -1 mark a value that is not set. */
data class ForceUpdateConfig(
    val marketUrl: String,
    val updateType: String,
    val message: String,
    val numberOfReminders: Int,
    val graphicsUrl: String,
    val title: String,
    val showFrequency: Int,
)
