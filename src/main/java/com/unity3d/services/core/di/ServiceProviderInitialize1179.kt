/*
 * Builds the GetAdPlayer use case as CommonGetAdPlayer, drawing eight collaborators from the
 * registry: device info, session, ad viewer request execution, diagnostics, a dispatcher, a
 * coroutine scope, open measurement and the SCAR manager.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.manager.ScarManager
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetAdPlayer
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlinx.coroutines.CoroutineDispatcher as CoroutineDispatcherHandle
import kotlinx.coroutines.CoroutineScope

internal class ServiceProviderInitialize1179(private val registry: ServicesRegistry): () -> GetAdPlayer {
    override fun invoke(): GetAdPlayer {
	// The dispatcher is the one named default_dispatcher. The scope is requested as CoroutineScope
	// but keyed by AdPlayerScope::class, the type ServiceProviderInitialize1173 returns, so the
	// value stored under that key must also be usable as a CoroutineScope.
	return CommonGetAdPlayer(
		registry.resolveService<DeviceInfoRepository>(key = ServiceKey("", DeviceInfoRepository::class)),
		registry.resolveService<SessionRepository>(key = ServiceKey("", SessionRepository::class)),
		registry.resolveService<ExecuteAdViewerRequest>(key = ServiceKey("", ExecuteAdViewerRequest::class)),
		registry.resolveService<SendDiagnosticEvent>(key = ServiceKey("", SendDiagnosticEvent::class)),
		registry.resolveService<CoroutineDispatcherHandle>(key = ServiceKey("default_dispatcher", CoroutineDispatcherHandle::class)),
		registry.resolveService<CoroutineScope>(key = ServiceKey("", AdPlayerScope::class)),
		registry.resolveService<OpenMeasurementRepository>(key = ServiceKey("", OpenMeasurementRepository::class)),
		registry.resolveService<ScarManager>(key = ServiceKey("", ScarManager::class)),
	)
    }
}
