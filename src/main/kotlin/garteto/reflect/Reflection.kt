package garteto.reflect

import kotlin.jvm.internal.ReflectionFactory

/** Kotlin's reflection factory, under the name that its callers use. */
object Reflection {
    @JvmField
    val factory = ReflectionFactory()
}
