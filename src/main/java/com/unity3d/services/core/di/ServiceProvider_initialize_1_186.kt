/*
 * Binds the SetGameId interface to CommonSetGameId. Its only input is the SessionRepository
 * resolved at invoke time.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetGameId
import com.unity3d.ads.core.domain.SetGameId
import kotlin.jvm.internal.Lambda

internal class ServiceProvider_initialize_1_186(private val registry: ServicesRegistry) :
    Lambda<SetGameId>(0), () -> SetGameId {

  override fun invoke(): SetGameId {
    return CommonSetGameId(
        registry.resolveService(ServiceKey("", SessionRepository::class)))
  }
}
