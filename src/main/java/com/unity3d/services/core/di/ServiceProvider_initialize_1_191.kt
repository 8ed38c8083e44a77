/*
 * Builds the check for game id and test mode changes from the game id getter and the diagnostic
 * event sender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CheckForGameIdAndTestModeChanges
import com.unity3d.ads.core.domain.CommonCheckForGameIdAndTestModeChanges
import com.unity3d.ads.core.domain.GetGameId
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlin.jvm.internal.Lambda

internal class ServiceProvider_initialize_1_191(private val registry: ServicesRegistry) :
    Lambda<CheckForGameIdAndTestModeChanges>(0), () -> CheckForGameIdAndTestModeChanges {

  override fun invoke(): CheckForGameIdAndTestModeChanges {
    // GetGameId resolves to whatever the registry holds for that key, the same key the validator
    // and SetGameId flow use. Change detection and validation therefore read one source.
    return CommonCheckForGameIdAndTestModeChanges(
        registry.resolveService(ServiceKey("", GetGameId::class)),
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)))
  }
}
