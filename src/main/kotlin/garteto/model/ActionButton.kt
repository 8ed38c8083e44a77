package garteto.model

import java.io.Serializable

/** A button of a notice: its label and the action it runs (blank closes the notice). */
class ActionButton(@JvmField val text: String, @JvmField val action: String) : Serializable
