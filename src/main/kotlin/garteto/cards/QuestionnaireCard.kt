package garteto.cards

/** A card of the questionnaire's result: what it opens and how it shows. */
data class QuestionnaireCard(
    val id: String,
    val title: String,
    val typeIcon: Int,
    val mediaType: String,
    val url: String,
    val previewUrl: String?,
    val titleBadge: String?,
    val description: String,
)
