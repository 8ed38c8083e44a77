package garteto.k7

import com.ixmebex.studio.impl.styles.items.ToolItem
import garteto.AN.ColorSettings

/** A look: its name and icon, its colour, and the tools that it runs in turn. */
data class LookItem(
    val id: String?,
    val title: String,
    val iconKey: String,
    val description: String,
    val lutPath: String?,
    val targetColor: ColorSettings,
    val tools: List<ToolItem>,
)
