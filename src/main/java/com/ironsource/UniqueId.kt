/*
 * Creates one random UUID per instance and exposes it as a String and as a UUID.
 */
package com.ironsource

import java.util.UUID

class UniqueId {
    private val id = UUID.randomUUID()

    val uuid: String
        get() = id.toString()

    fun getUuid(): UUID = id
}
