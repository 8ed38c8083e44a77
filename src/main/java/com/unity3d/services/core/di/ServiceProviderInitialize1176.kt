/*
 * Provides the Load use case, implemented by AndroidLoad, wiring in a dispatcher, two request
 * builders, a request policy, the gateway response handler, the session and ad repositories and
 * the gateway client.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher as CoroutineDispatcherHandle

internal class ServiceProviderInitialize1176(private val registry: ServicesRegistry): () -> Load {
    /**
     * Callers receive only the Load interface, so the implementation can change without touching
     * call sites.
     */
    override fun invoke(): Load {
	// Arguments are positional: the default_dispatcher dispatcher comes first, and the
	// GetRequestPolicy requested is the one keyed by the name ad_req rather than by type alone.
	return AndroidLoad(
		registry.resolveService<CoroutineDispatcherHandle>(key = ServiceKey("default_dispatcher", CoroutineDispatcherHandle::class)),
		registry.resolveService<GetAdRequest>(key = ServiceKey("", GetAdRequest::class)),
		registry.resolveService<GetAdPlayerConfigRequest>(key = ServiceKey("", GetAdPlayerConfigRequest::class)),
		registry.resolveService<GetRequestPolicy>(key = ServiceKey("ad_req", GetRequestPolicy::class)),
		registry.resolveService<HandleGatewayAdResponse>(key = ServiceKey("", HandleGatewayAdResponse::class)),
		registry.resolveService<SessionRepository>(key = ServiceKey("", SessionRepository::class)),
		registry.resolveService<GatewayClient>(key = ServiceKey("", GatewayClient::class)),
		registry.resolveService<AdRepository>(key = ServiceKey("", AdRepository::class)),
	)
    }
}
