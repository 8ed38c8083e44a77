package garteto.attributes

import com.renlenex.analytics.autoevents.internal.attributes.Type

/** The element that an automatic event is about: its kind and its name. */
data class ElementInfoImpl(val type: Type, val name: String)
