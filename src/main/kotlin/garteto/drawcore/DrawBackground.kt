package garteto.drawcore

/** A drawing's background texture, by [name] ("blank" for none). */
data class DrawBackground(val name: String)
