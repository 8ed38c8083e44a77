package com.renlenex.studio

/** A loaded resource and its load [status] (null until known). */
class Resource(val status: Status?) {
    /**
     * UNKNOWN is a status of its own, apart from a null status.
     */
    enum class Status { LOADING, SUCCESS, ERROR, UNKNOWN }
}
