package garteto.payloads

/** What a Storage adds and removes as a listener. */
interface Payload
