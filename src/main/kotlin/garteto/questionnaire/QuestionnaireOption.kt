package garteto.questionnaire

/** An answer of a questionnaire group: what it shows and the [key] that it is saved under. */
data class QuestionnaireOption(val title: String, val key: String? = null)
