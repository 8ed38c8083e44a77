package garteto.l7

/** The looks as the settings give them. */
class LooksResponse(val looks: List<LookDto>?)

/**
 * Every field may be null as parsed, while LookItem needs a title, an icon key and a description.
 */
class LookDto(
    val id: String?,
    val title: String?,
    val iconKey: String?,
    val description: String?,
    val iconUrl: String?,
    val color: ColorDto?,
    val tools: List<ToolDto>?,
)

class ColorDto(val colorValue: Int?)

/** A tool of a look: which one, and its settings. */
class ToolDto(val toolId: String?, val params: Map<String, Any?>?)
