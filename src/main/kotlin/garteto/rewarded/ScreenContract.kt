package garteto.rewarded

/** A screen of the rewarded opt-in flow. */
interface ScreenContract
