/*
 * Supplies a BuildHeaderBiddingToken by assembling an AndroidBuildHeaderBiddingToken from ten
 * services looked up in the ServicesRegistry. The class is itself a no-argument function, so it
 * can be passed around as a provider and run only when a token builder is needed. That defers
 * every lookup to that moment.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidBuildHeaderBiddingToken
import com.unity3d.ads.core.domain.AndroidTestDataInfo
import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

/**
 * Holds only the registry, and no dependency is resolved at construction, so services registered
 * afterwards are still found.
 */
internal class BuildHeaderBiddingTokenFactory(
    private val registry: ServicesRegistry,
) : () -> BuildHeaderBiddingToken {
    /**
     * Arguments are evaluated left to right. If a lookup throws, or a result fails its cast with
     * ClassCastException, the later services are never resolved and no builder is returned. The
     * arguments must also keep the order of the constructor's positional parameters.
     */
    override operator fun invoke(): BuildHeaderBiddingToken = AndroidBuildHeaderBiddingToken(
        registry.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId,
        registry.resolveService(ServiceKey("", GetClientInfo::class)) as GetClientInfo,
        registry.resolveService(
            ServiceKey("", GetSharedDataTimestamps::class)
        ) as GetSharedDataTimestamps,
        registry.resolveService(
            ServiceKey("", GetLimitedSessionToken::class)
        ) as GetLimitedSessionToken,
        registry.resolveService(
            ServiceKey("", GetInitializationData::class)
        ) as GetInitializationData,
        registry.resolveService(
            ServiceKey("", DeviceInfoRepository::class)
        ) as DeviceInfoRepository,
        registry.resolveService(
            ServiceKey("", SessionRepository::class)
        ) as SessionRepository,
        registry.resolveService(
            ServiceKey("", CampaignRepository::class)
        ) as CampaignRepository,
        registry.resolveService(
            ServiceKey("", TcfRepository::class)
        ) as TcfRepository,
        registry.resolveService(
            ServiceKey("", AndroidTestDataInfo::class)
        ) as AndroidTestDataInfo,
    )
}
