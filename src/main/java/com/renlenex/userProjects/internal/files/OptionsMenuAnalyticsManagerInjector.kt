/*
 * Resolves an OptionsMenuAnalyticsManager from Koin on demand. It uses the stored component's
 * scope from getKoinScope together with the stored qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.userProjects.internal.files

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import garteto.analytics.OptionsMenuAnalyticsManager
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.android.getKoinScope

@PublishedApi
internal class OptionsMenuAnalyticsManagerInjector(
  private val componentCallbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: Function0<ParametersHolder>?,
) : Lambda<Any>(0), Function0<Any> {
  override fun invoke(): Any {
    // Each call performs a fresh lookup, so nothing is kept between calls.
    return componentCallbacks.getKoinScope().get(OptionsMenuAnalyticsManager::class, qualifier, parameters)
  }
}
