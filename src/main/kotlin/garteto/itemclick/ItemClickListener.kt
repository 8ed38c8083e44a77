package garteto.itemclick

/** A screen that opens items, which the item browser's arguments name. */
interface ItemClickListener
