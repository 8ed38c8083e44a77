/*
 * Binds the CoroutineTimer interface to CommonCoroutineTimer, so callers depend only on the
 * interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.utils.CommonCoroutineTimer
import com.unity3d.ads.core.utils.CoroutineTimer
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher as x

internal class ServiceProvider_initialize_1_184(private val registry: ServicesRegistry) :
    Lambda<CoroutineTimer>(0), () -> CoroutineTimer {

  override fun invoke(): CoroutineTimer {
    return CommonCoroutineTimer(
        registry.resolveService(ServiceKey("default_dispatcher", x::class)))
  }
}
