/*
 * Assembles an AndroidGetAdRequest from six registry services: the universal-request payload
 * builder, the session, device-info, campaign and TCF repositories, and the webview configuration
 * data source. The factory is a no-argument function type, so callers can keep it and build the
 * request object only when needed.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdRequestFactory(
    private val registry: ServicesRegistry,
) : () -> GetAdRequest {
    /**
     * Arguments are positional and evaluated in order. The webview configuration source sits
     * fifth, between the campaign and TCF repositories, so adding or moving a dependency means
     * matching the constructor's parameter order exactly.
     */
    override operator fun invoke(): GetAdRequest = AndroidGetAdRequest(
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
        registry.resolveService(
            ServiceKey("", WebviewConfigurationDataSource::class)
        ) as WebviewConfigurationDataSource,
        registry.resolveService(
            ServiceKey("", TcfRepository::class)
        ) as TcfRepository,
    )
}
