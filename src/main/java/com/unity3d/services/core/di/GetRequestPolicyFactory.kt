/*
 * Provides the GetRequestPolicy service as an AndroidGetAdRequestPolicy, whose only dependency is
 * the session repository from the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class GetRequestPolicyFactory(
    private val registry: ServicesRegistry,
) : () -> GetRequestPolicy {
    /**
     * A new policy object is created per call.
     */
    override operator fun invoke(): GetRequestPolicy = AndroidGetAdRequestPolicy(
        registry.resolveService(
            ServiceKey("", SessionRepository::class)
        ) as SessionRepository,
    )
}
