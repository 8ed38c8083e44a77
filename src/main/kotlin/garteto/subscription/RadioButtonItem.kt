package garteto.subscription

import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.TextConfig

/** A plan's call to action. */
data class RadioButtonCta(val label: TextConfig? = null)

/** A plan in a radio-button picker: its texts, its badge, and whether it is picked. */
data class RadioButtonItem(
    val id: String = "",
    val title: TextConfig? = null,
    val description: String? = null,
    val validityBadge: TextConfig? = null,
    val selected: Boolean = false,
    val hasDescriptionInList: Boolean = false,
    val paragraph: Paragraph? = null,
    val cta: RadioButtonCta? = null,
)
