package com.renlenex.drive.miniapp.sharelink.store

import kotlinx.coroutines.flow.MutableStateFlow

/** The link being shared, and whether it was copied. */
class ShareLinkStore(link: String) {
    /**
     * Starts as not copied.
     */
    val state = MutableStateFlow(State(link, false))

    data class State(val link: String, val copied: Boolean)
}

/**
 * A factory, so each injection builds a new store for the link it is given.
 */
val shareLinkModule = org.koin.dsl.module { factory { (link: String) -> ShareLinkStore(link) } }
