package garteto.session

/** The kind of editing session that a tool runs in; no tool here reads it yet. */
class SessionTypeProvider
