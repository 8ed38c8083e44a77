/*
 * Builds an AndroidGetAdPlayerContext on demand, taking its device-info and session repositories
 * from the shared ServicesRegistry when invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdPlayerContext

internal class AndroidGetAdPlayerContextFactory(
    private val registry: ServicesRegistry,
) : () -> AndroidGetAdPlayerContext {
    /**
     * Each call constructs a new context, and both lookups happen at call time, so both
     * repositories must already be registered by then.
     */
    override operator fun invoke(): AndroidGetAdPlayerContext = AndroidGetAdPlayerContext(
        registry.resolveService(
            ServiceKey("", DeviceInfoRepository::class)
        ) as DeviceInfoRepository,
        registry.resolveService(
            ServiceKey("", SessionRepository::class)
        ) as SessionRepository,
    )
}
