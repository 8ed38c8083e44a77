package garteto.requests

/** The result that a dispatcher receives together with its request. */
interface Result
