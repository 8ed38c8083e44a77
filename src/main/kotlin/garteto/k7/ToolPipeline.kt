package garteto.k7

import com.ixmebex.studio.impl.styles.items.ToolItem

/** A look's tools, run in turn. */
class ToolPipeline(val tools: List<ToolItem>)
