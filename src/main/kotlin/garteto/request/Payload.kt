package garteto.request

/** The parameters of a settings request. */
interface Payload
