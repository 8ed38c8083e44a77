/*
 * Produces a CommonCacheFile as the CacheFile service, passing it the registry's cache repository
 * and diagnostic-event sender, the same pair the clear-cache and is-file-cache factories pass.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.CommonCacheFile
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class CommonCacheFileFactory(
    private val registry: ServicesRegistry,
) : () -> CacheFile {
    /**
     * Each invocation returns a new CommonCacheFile.
     */
    override operator fun invoke(): CacheFile = CommonCacheFile(
        registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
        registry.resolveService(
            ServiceKey("", SendDiagnosticEvent::class)
        ) as SendDiagnosticEvent,
    )
}
