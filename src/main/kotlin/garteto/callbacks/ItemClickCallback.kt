package garteto.callbacks

/** A callback of three values, such as a history's outgoing command, incoming command and whether it stays on the same item. */
interface ItemClickCallback : (Any?, Any?, Any?) -> Any
