package garteto.viewholder

/** What a list hands its rows: the listener that they report to. */
class ViewHolderConfig(val callback: Any?)
