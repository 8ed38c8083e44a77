package garteto.miniapp

/** What a mini app asks its host for. */
class MiniAppEvent(val name: String)
