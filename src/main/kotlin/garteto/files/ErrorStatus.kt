package garteto.files

/** The files list failed to load, with the [error] that stopped it. */
class ErrorStatus(val error: Throwable)
