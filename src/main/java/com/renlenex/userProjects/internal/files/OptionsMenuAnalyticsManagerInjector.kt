package com.renlenex.userProjects.internal.files

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import garteto.analytics.OptionsMenuAnalyticsManager
import garteto.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder

@PublishedApi
internal class OptionsMenuAnalyticsManagerInjector(
  private val componentCallbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: Function0<ParametersHolder>?,
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Resolves an OptionsMenuAnalyticsManager from the component callbacks on every call, passing
   * the optional parameters and qualifier. The result is typed Any, so callers must cast it.
   */
  override fun invoke(): Any {
    return garteto.Cd0.a.a(componentCallbacks).b(parameters, qualifier, OptionsMenuAnalyticsManager::class)
  }
}
