/*
 * Builds the legacy load use case from seven registry lookups made at invoke time. The dispatcher
 * and all six use cases and repositories must be registered before the first call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher as x

internal class ServiceProvider_initialize_1_182(private val registry: ServicesRegistry) :
    Lambda<LegacyLoadUseCase>(0), () -> LegacyLoadUseCase {

  override fun invoke(): LegacyLoadUseCase {
    return LegacyLoadUseCase(
        registry.resolveService(ServiceKey("main_dispatcher", x::class)),
        registry.resolveService(ServiceKey("", Load::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
        registry.resolveService(ServiceKey("", GetInitializationState::class)),
        registry.resolveService(ServiceKey("", AwaitInitialization::class)),
        registry.resolveService(ServiceKey("", SessionRepository::class)),
        registry.resolveService(ServiceKey("", AdRepository::class)))
  }
}
