package com.renlenex.jedi.api.portal

/** A mini app of the portal, by its id. */
class MiniAppEntity(val id: String)
