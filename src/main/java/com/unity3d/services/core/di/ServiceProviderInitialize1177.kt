/*
 * Exposes CommonAwaitInitialization as the AwaitInitialization interface, giving it the registry's
 * SessionRepository, and ServiceProviderInitialize1178 resolves AwaitInitialization as one of its
 * inputs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonAwaitInitialization

internal class ServiceProviderInitialize1177(private val registry: ServicesRegistry): () -> AwaitInitialization {
    override fun invoke(): AwaitInitialization {
	return CommonAwaitInitialization(
		registry.resolveService<SessionRepository>(key = ServiceKey("", SessionRepository::class)),
	)
    }
}
