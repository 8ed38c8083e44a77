package garteto.smartsuggestion

/** How a smart-suggestion tooltip looks: its border, whether it closes by itself, where it points from. */
data class SmartSuggestionStyle(val borderColor: String, val autoClose: Boolean, val gravity: String)

/** A smart-suggestion tooltip: its text, the action it opens, and how many times it may show. */
data class SmartSuggestionData(
    val text: String,
    val action: String,
    val id: String,
    val showCount: Int,
    val style: SmartSuggestionStyle,
)

/** The smart-suggestion tooltips of the settings and how often each was shown. */
interface SmartSuggestionRepo {
    /**
     * Keyed by suggestion; the subscription status is passed so the set can differ for
     * subscribers.
     */
    suspend fun getSmartSuggestionData(isUserSubscribed: Boolean): Map<String, SmartSuggestionData>
    fun getShowCount(id: String): Int
    /**
     * The data's showCount is the limit; this counter is how often the suggestion was shown so
     * far.
     */
    fun incrementShowCount(id: String)
}
