/*
 * Assembles the gate that decides whether initialization may proceed. It draws on five registry
 * lookups: the alternative flow reader, the game id and test mode change check, the get and set
 * initialization state use cases, and game id validation. The change check and the validator have
 * their own dependencies: GetGameId, SetGameId and SendDiagnosticEvent. Those, and the
 * SessionRepository behind the game id use cases, must also be registered.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.CheckForGameIdAndTestModeChanges
import com.unity3d.ads.core.domain.CommonShouldAllowInitialization
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState
import com.unity3d.ads.core.domain.ShouldAllowInitialization
import com.unity3d.ads.core.domain.ValidateGameId
import kotlin.jvm.internal.Lambda

internal class ServiceProvider_initialize_1_190(private val registry: ServicesRegistry) :
    Lambda<ShouldAllowInitialization>(0), () -> ShouldAllowInitialization {

  override fun invoke(): ShouldAllowInitialization {
    // Order follows CommonShouldAllowInitialization's constructor. Both the state getter and the
    // state setter are passed.
    return CommonShouldAllowInitialization(
        registry.resolveService(ServiceKey("", AlternativeFlowReader::class)),
        registry.resolveService(ServiceKey("", CheckForGameIdAndTestModeChanges::class)),
        registry.resolveService(ServiceKey("", GetInitializationState::class)),
        registry.resolveService(ServiceKey("", SetInitializationState::class)),
        registry.resolveService(ServiceKey("", ValidateGameId::class)))
  }
}
