package garteto.ids

import java.util.UUID

object IdGenerator {
    /** A new random id; [tag] names the caller only. */
    @JvmStatic
    fun generate(tag: String): String = UUID.randomUUID().toString()
}
