/*
 * Supplies an AndroidGetAdPlayerConfigRequest whose only dependency is the universal-request
 * payload builder resolved from the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdPlayerConfigRequestFactory(
    private val registry: ServicesRegistry,
) : () -> GetAdPlayerConfigRequest {
    /**
     * The builder is fetched on each call, and a failed cast surfaces as a ClassCastException from
     * invoke.
     */
    override operator fun invoke(): GetAdPlayerConfigRequest = AndroidGetAdPlayerConfigRequest(
        registry.resolveService(
            ServiceKey("", GetUniversalRequestForPayLoad::class)
        ) as GetUniversalRequestForPayLoad,
    )
}
