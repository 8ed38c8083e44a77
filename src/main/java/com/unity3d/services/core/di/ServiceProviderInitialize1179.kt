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
import garteto.reflect.Reflection

/**
 * Exposed as GetAdPlayer. The CoroutineScope argument is resolved with the AdPlayerScope class in
 * its key, not CoroutineScope, so it only finds the scope registered as AdPlayerScope, which
 * itself runs on "default_dispatcher". The dispatcher argument also uses "default_dispatcher"; the
 * other dependencies use the empty name.
 */
internal class ServiceProviderInitialize1179(private val registry: ServicesRegistry): () -> GetAdPlayer {
    override fun invoke(): GetAdPlayer {
	return CommonGetAdPlayer(
		registry.resolveService<DeviceInfoRepository>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(DeviceInfoRepository::class.java))),
		registry.resolveService<SessionRepository>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(SessionRepository::class.java))),
		registry.resolveService<ExecuteAdViewerRequest>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(ExecuteAdViewerRequest::class.java))),
		registry.resolveService<SendDiagnosticEvent>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(SendDiagnosticEvent::class.java))),
		registry.resolveService<CoroutineDispatcherHandle>(key = ServiceKey("default_dispatcher", Reflection.factory.getOrCreateKotlinClass(CoroutineDispatcherHandle::class.java))),
		registry.resolveService<CoroutineScope>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(AdPlayerScope::class.java))),
		registry.resolveService<OpenMeasurementRepository>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(OpenMeasurementRepository::class.java))),
		registry.resolveService<ScarManager>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(ScarManager::class.java))),
	)
    }
}
