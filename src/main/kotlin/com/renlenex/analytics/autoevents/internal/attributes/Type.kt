package com.renlenex.analytics.autoevents.internal.attributes

/** What kind of element an automatic event is about. */
enum class Type {
    /**
     * ordinal() follows this order, so reordering changes any value taken from it.
     */
    ACTIVITY,
    VIEW,
}
