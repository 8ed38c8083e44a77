package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.domain.ISDKDispatchers
import garteto.reflect.Reflection

/**
 * Builds AndroidAttribution. Argument order must match the constructor: Context, then dispatchers,
 * then SessionRepository, all resolved under the empty name.
 */
internal class ServiceProviderInitialize1172(private val registry: ServicesRegistry): () -> AndroidAttribution {
    override fun invoke(): AndroidAttribution {
	return AndroidAttribution(
		registry.resolveService<Context>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(Context::class.java))),
		registry.resolveService<ISDKDispatchers>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(ISDKDispatchers::class.java))),
		registry.resolveService<SessionRepository>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(SessionRepository::class.java))),
	)
    }
}
