/*
 * Creates a CommonGetIsFileCache from the registry's cache repository and diagnostic-event sender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class GetIsFileCacheFactory(
    private val registry: ServicesRegistry,
) : () -> GetIsFileCache {
    /**
     * The dependencies match ClearCacheFactory and CommonCacheFileFactory, and each call resolves
     * them anew and returns a new instance.
     */
    override operator fun invoke(): GetIsFileCache = CommonGetIsFileCache(
        registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
        registry.resolveService(
            ServiceKey("", SendDiagnosticEvent::class)
        ) as SendDiagnosticEvent,
    )
}
