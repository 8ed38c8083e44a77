/*
 * Creates a CommonClearCache as the ClearCache service, wired to the cache repository and the
 * diagnostic-event sender held in the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.CommonClearCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class ClearCacheFactory(
    private val registry: ServicesRegistry,
) : () -> ClearCache {
    /**
     * A new instance is built on every call, and both services are fetched at that time.
     */
    override operator fun invoke(): ClearCache = CommonClearCache(
        registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
        registry.resolveService(
            ServiceKey("", SendDiagnosticEvent::class)
        ) as SendDiagnosticEvent,
    )
}
