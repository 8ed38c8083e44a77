package garteto.posting

/** Where a posting flow came from and the action that its done button tracks. */
class PostingPayload(val source: String?, val action: String?)
