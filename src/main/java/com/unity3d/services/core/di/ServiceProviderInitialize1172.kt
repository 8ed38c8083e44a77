/*
 * Assembles an AndroidAttribution from the Android Context, the SDK dispatchers and the session
 * repository, all fetched from the registry by type at invoke time.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.domain.ISDKDispatchers

internal class ServiceProviderInitialize1172(private val registry: ServicesRegistry): () -> AndroidAttribution {
    override fun invoke(): AndroidAttribution {
	// Arguments are positional and must stay in the order Context, dispatchers, session
	// repository.
	return AndroidAttribution(
		registry.resolveService<Context>(key = ServiceKey("", Context::class)),
		registry.resolveService<ISDKDispatchers>(key = ServiceKey("", ISDKDispatchers::class)),
		registry.resolveService<SessionRepository>(key = ServiceKey("", SessionRepository::class)),
	)
    }
}
