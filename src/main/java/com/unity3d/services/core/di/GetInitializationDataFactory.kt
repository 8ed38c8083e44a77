/*
 * Produces an AndroidGetInitializationData from two registry services: the initialization payload
 * builder and the shared universal-request data provider.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetInitializationData
import com.unity3d.ads.core.domain.GetInitializationData
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

internal class GetInitializationDataFactory(
    private val registry: ServicesRegistry,
) : () -> GetInitializationData {
    /**
     * BuildHeaderBiddingTokenFactory looks up GetInitializationData as one of its services, so
     * resolving the token builder depends on this type being available.
     */
    override operator fun invoke(): GetInitializationData = AndroidGetInitializationData(
        registry.resolveService(
            ServiceKey("", GetInitializationRequestPayload::class)
        ) as GetInitializationRequestPayload,
        registry.resolveService(
            ServiceKey("", GetUniversalRequestSharedData::class)
        ) as GetUniversalRequestSharedData,
    )
}
