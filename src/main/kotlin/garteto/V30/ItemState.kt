package garteto.V30

/** The state of one item, as a store holds it. */
class ItemState
