/*
 * Provides the webview cache asset loader. It combines the Context with the
 * latest-webview-configuration use case, both resolved when invoke runs.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.CommonGetWebViewCacheAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import kotlin.jvm.internal.Lambda

internal class ServiceProvider_initialize_1_189(private val registry: ServicesRegistry) :
    Lambda<GetWebViewCacheAssetLoader>(0), () -> GetWebViewCacheAssetLoader {

  override fun invoke(): GetWebViewCacheAssetLoader {
    // Callers see only the GetWebViewCacheAssetLoader interface.
    return CommonGetWebViewCacheAssetLoader(
        registry.resolveService(ServiceKey("", Context::class)),
        registry.resolveService(ServiceKey("", GetLatestWebViewConfiguration::class)))
  }
}
