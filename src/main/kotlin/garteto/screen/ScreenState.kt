package garteto.screen

/** The state that a screen shows now. */
class ScreenState(var current: Any?)
