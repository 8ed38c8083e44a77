/*
 * Creates the network-error initialization state from the ISDKDispatchers registration. That
 * registration is looked up each time invoke runs, so it must exist before the call.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import kotlin.jvm.internal.Lambda

internal class ServiceProvider_initialize_1_183(private val registry: ServicesRegistry) :
    Lambda<InitializeStateNetworkError>(0), () -> InitializeStateNetworkError {

  override fun invoke(): InitializeStateNetworkError {
    return InitializeStateNetworkError(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)))
  }
}
