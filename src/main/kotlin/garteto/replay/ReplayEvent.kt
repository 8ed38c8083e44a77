package garteto.replay

/** The replays that a discover page loaded. */
class ReplayEvent(val items: List<Any>)
