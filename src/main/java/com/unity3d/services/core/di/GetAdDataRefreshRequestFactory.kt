/*
 * Wires an AndroidGetAdDataRefreshRequest from the ServicesRegistry using the universal-request
 * payload builder plus the session, device-info and campaign repositories. Invoking the factory is
 * the only step, and all four services must be resolvable at that point.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdDataRefreshRequestFactory(
    private val registry: ServicesRegistry,
) : () -> GetAdDataRefreshRequest {
    /**
     * Takes the same first four dependencies, in the same order, as GetAdRequestFactory but not
     * its webview configuration and TCF sources. A new object is returned per call.
     */
    override operator fun invoke(): GetAdDataRefreshRequest = AndroidGetAdDataRefreshRequest(
        registry.resolveService(
            ServiceKey("", GetUniversalRequestForPayLoad::class)
        ) as GetUniversalRequestForPayLoad,
        registry.resolveService(
            ServiceKey("", SessionRepository::class)
        ) as SessionRepository,
        registry.resolveService(
            ServiceKey("", DeviceInfoRepository::class)
        ) as DeviceInfoRepository,
        registry.resolveService(
            ServiceKey("", CampaignRepository::class)
        ) as CampaignRepository,
    )
}
