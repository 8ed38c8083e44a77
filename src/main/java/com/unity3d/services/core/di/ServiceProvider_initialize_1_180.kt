/*
 * Builds the gateway ad response handler as a zero-argument factory. Invoke resolves eleven
 * collaborators from the shared registry and passes them positionally to
 * AndroidHandleGatewayAdResponse. The registry is the only state kept, and it is read inside
 * invoke rather than at construction. Every key below must therefore be registered before the
 * first call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.AndroidHandleGatewayAdResponse
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import kotlin.jvm.internal.Lambda

/**
 * Lambda(0) marks the factory as taking no arguments. The registry is captured so lookups can be
 * deferred until invoke.
 */
internal class ServiceProvider_initialize_1_180(private val registry: ServicesRegistry) :
    Lambda<HandleGatewayAdResponse>(0), () -> HandleGatewayAdResponse {

  override fun invoke(): HandleGatewayAdResponse {
    // Arguments are matched by position. The class in each ServiceKey must line up with the
    // constructor parameter in the same slot, so reorder both together.
    return AndroidHandleGatewayAdResponse(
        registry.resolveService(ServiceKey("", AdRepository::class)),
        registry.resolveService(ServiceKey("", AndroidGetWebViewContainerUseCase::class)),
        registry.resolveService(ServiceKey("", GetWebViewBridgeUseCase::class)),
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
        registry.resolveService(ServiceKey("", HandleInvocationsFromAdViewer::class)),
        registry.resolveService(ServiceKey("", CampaignRepository::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        registry.resolveService(ServiceKey("", GetOperativeEventApi::class)),
        registry.resolveService(ServiceKey("", GetLatestWebViewConfiguration::class)),
        registry.resolveService(ServiceKey("", AdPlayerScope::class)),
        registry.resolveService(ServiceKey("", GetAdPlayer::class)))
  }
}
