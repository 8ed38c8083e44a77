/*
 * Returns a new HandleInvocationsFromAdViewer on each invoke, with no registry lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import kotlin.jvm.internal.Lambda

internal class ServiceProvider_initialize_1_181 :
    Lambda<HandleInvocationsFromAdViewer>(0), () -> HandleInvocationsFromAdViewer {

  override fun invoke(): HandleInvocationsFromAdViewer {
    return HandleInvocationsFromAdViewer()
  }

  /**
   * The factory captures nothing, so one shared object serves every caller.
   */
  companion object {
    @JvmField
    val INSTANCE = ServiceProvider_initialize_1_181()
  }
}
