/*
 * Binds the GetGameId interface to CommonGetGameId. Its only input is the SessionRepository
 * resolved at invoke time.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetGameId
import com.unity3d.ads.core.domain.GetGameId
import kotlin.jvm.internal.Lambda

internal class ServiceProvider_initialize_1_187(private val registry: ServicesRegistry) :
    Lambda<GetGameId>(0), () -> GetGameId {

  override fun invoke(): GetGameId {
    return CommonGetGameId(
        registry.resolveService(ServiceKey("", SessionRepository::class)))
  }
}
