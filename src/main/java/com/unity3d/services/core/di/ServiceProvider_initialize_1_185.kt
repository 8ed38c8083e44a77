/*
 * Returns whatever SharedInstances.INSTANCE.getWebViewEventSender yields, instead of building a
 * sender from registry parts.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.core.webview.bridge.SharedInstances
import kotlin.jvm.internal.Lambda

internal class ServiceProvider_initialize_1_185 :
    Lambda<IEventSender>(0), () -> IEventSender {

  override fun invoke(): IEventSender {
    return SharedInstances.INSTANCE.getWebViewEventSender()
  }

  /**
   * Nothing is captured, so one shared factory object is enough.
   */
  companion object {
    @JvmField
    val INSTANCE = ServiceProvider_initialize_1_185()
  }
}
