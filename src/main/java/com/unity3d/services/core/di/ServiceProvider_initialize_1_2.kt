/*
 * Hands out moduleInstance.mainDispatcher() on each invoke. It needs only the module, not the
 * registry.
 */
package com.unity3d.services.core.di

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher as x

internal class ServiceProvider_initialize_1_2(private val moduleInstance: UnityAdsModule) :
    Lambda<x>(0), () -> x {

  override fun invoke(): x {
    return moduleInstance.mainDispatcher()
  }
}
