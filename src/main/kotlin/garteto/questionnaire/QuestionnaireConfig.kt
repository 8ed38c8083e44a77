/*
 * Walks the groups by an index, current, that callers advance. nextGroup is the group at current
 * and openedGroup the one before it, and both are null outside the list. Groups and cards only
 * hold their fields and hand them out through getter functions.
 */
package garteto.questionnaire

/** The questionnaire's settings: its groups in order (the one at [current] is next), its cards and their titles. */
class QuestionnaireConfig(
    private val groups: List<Group> = emptyList(),
    private val cards: Map<String, Card>? = null,
    private val defaults: List<Card>? = null,
    private val title: String? = null,
    private val subtitle: String? = null,
) {
    /**
     * Nothing here changes it. With 3 groups and current 1, nextGroup is the second group and
     * openedGroup the first.
     */
    var current = 0

    class Group(
        private val id: String,
        private val type: String?,
        private val screen: String,
        private val options: List<QuestionnaireOption> = emptyList(),
    ) {
        fun options() = options

        fun id(): String = id

        fun type(): String? = type

        fun screen(): String = screen
    }

    class Card(
        private val url: String,
        private val title: String? = null,
        private val count: String? = null,
        private val previewUrl: String? = null,
        private val mediaType: String? = null,
        private val contentType: String? = null,
        private val description: String? = null,
    ) {
        /**
         * Set through setId after construction, not by the constructor.
         */
        private var id: String? = null

        fun setId(id: String) {
            this.id = id
        }

        fun url() = url
        fun title() = title
        fun count() = count
        fun previewUrl() = previewUrl
        fun mediaType() = mediaType
        fun contentType() = contentType
        fun description() = description
    }

    fun nextGroup(): Group? = groups.getOrNull(current)

    /** The group opened last. */
    fun openedGroup(): Group? = groups.getOrNull(current - 1)

    fun nextGroupId(): String? = nextGroup()?.id()

    /**
     * With 3 groups this is true once current reaches 2. With no groups, size - 1 is -1, so it is
     * true for any current of 0 or more.
     */
    fun isLastGroup(): Boolean = current >= groups.size - 1

    fun cardsById(): Map<String, Card>? = cards

    fun defaultCards(): List<Card>? = defaults

    fun title(): String? = title

    fun subtitle(): String? = subtitle
}
