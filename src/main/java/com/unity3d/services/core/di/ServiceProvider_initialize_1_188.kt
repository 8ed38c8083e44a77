/*
 * Builds game id validation from a GetGameId and a SetGameId resolved from the registry. Both must
 * be registered before invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonValidateGameId
import com.unity3d.ads.core.domain.GetGameId
import com.unity3d.ads.core.domain.SetGameId
import com.unity3d.ads.core.domain.ValidateGameId
import kotlin.jvm.internal.Lambda

internal class ServiceProvider_initialize_1_188(private val registry: ServicesRegistry) :
    Lambda<ValidateGameId>(0), () -> ValidateGameId {

  override fun invoke(): ValidateGameId {
    return CommonValidateGameId(
        registry.resolveService(ServiceKey("", GetGameId::class)),
        registry.resolveService(ServiceKey("", SetGameId::class)))
  }
}
