// Stand-in for Unity Ads' service registry and its keys (the Unity Ads SDK is not served): the registry resolves a
// key by running the factory registered under it.
package com.unity3d.services.core.di

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/** A service's key: its type, and a name that tells registrations of one type apart ("" for the default one). */
data class ServiceKey(val named: String, val instanceClass: KClass<*>)

class ServicesRegistry {
    private val factories = ConcurrentHashMap<ServiceKey, () -> Any>()

    fun register(key: ServiceKey, factory: () -> Any) {
        factories[key] = factory
    }

    /** Runs the factory registered under [key]; a key with none fails with IllegalStateException. */
    @Suppress("UNCHECKED_CAST")
    fun <T> resolveService(key: ServiceKey): T =
        (factories[key] ?: throw IllegalStateException("No service registered under $key")).invoke() as T
}
