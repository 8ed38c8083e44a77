package garteto.analytics

/** What a Storage saves and deletes. */
interface Response
