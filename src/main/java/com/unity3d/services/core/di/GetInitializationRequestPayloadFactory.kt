/*
 * Builds an AndroidGetInitializationRequestPayload from the registry's client-info provider and
 * its session, device-info and legacy user-consent repositories. Each invocation resolves these
 * four services and returns a new payload builder.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequestPayload

internal class GetInitializationRequestPayloadFactory(
    private val registry: ServicesRegistry,
) : () -> GetInitializationRequestPayload {
    /**
     * GetInitializationDataFactory resolves this type from the registry, so it must be available
     * there before that factory is invoked. The arguments follow the constructor's parameter
     * order.
     */
    override operator fun invoke(): GetInitializationRequestPayload = AndroidGetInitializationRequestPayload(
        registry.resolveService(ServiceKey("", GetClientInfo::class)) as GetClientInfo,
        registry.resolveService(
            ServiceKey("", SessionRepository::class)
        ) as SessionRepository,
        registry.resolveService(
            ServiceKey("", DeviceInfoRepository::class)
        ) as DeviceInfoRepository,
        registry.resolveService(
            ServiceKey("", LegacyUserConsentRepository::class)
        ) as LegacyUserConsentRepository,
    )
}
