/*
 * Builds the event for opening the questionnaire cards screen; a null origin or sourceSid stays in
 * the params as a null value.
 */
package garteto.events

object EventsFactory {
    /** The questionnaire's cards screen was shown. */
    fun questionnaireCardScreen(origin: String?, sourceSid: String?, source: String, type: String): AnalyticsEvent =
        AnalyticsEvent("questionnaire_card_screen_open", mapOf("origin" to origin, "source_sid" to sourceSid, "source" to source, "type" to type))
}
