package garteto.command

/** A step of a tool's editing history. */
interface Command
