package garteto.requests

/** An event result, reported to a ResultErrorListener. */
interface Event
