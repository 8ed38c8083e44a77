package garteto.storage

import garteto.analytics.Response
import garteto.payloads.Payload
import garteto.storage2.Storage
import java.lang.reflect.Type

/** A Storage that keeps nothing: each read gives the default that the caller passes. */
object NoStorage : Storage {
    override fun clear() {}

    override fun addListener(payload: Payload) {}

    override fun removeListener(payload: Payload) {}

    override fun save(response: Response) {}

    override fun delete(response: Response) {}

    /**
     * Returns obj, the caller's default, whatever class and key are asked for.
     */
    override fun load(cls: Class<*>, obj: Any?, str: String): Any? = obj

    /**
     * The default t comes back unchanged, whatever key and type are asked for.
     */
    override fun <T> get(str: String, type: Type, t: T): T = t

    /**
     * Always empty, since nothing is kept.
     */
    override fun isEmpty(): Boolean = true
}
