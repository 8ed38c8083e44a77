package garteto.document

import garteto.layers.ActionLayers

/** A saved editor state: its layers, and the older format's raw data when it was read from one. */
class LayerDocument(val document: ActionLayers, val legacyRaw: String)
