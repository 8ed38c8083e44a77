package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetCachedAsset
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import garteto.reflect.Reflection

/**
 * Builds AndroidWebViewClient from the cache asset loader, cached-asset lookup and latest WebView
 * configuration, in constructor order, each under the empty name.
 */
internal class ServiceProviderInitialize1174(private val registry: ServicesRegistry): () -> AndroidWebViewClient {
    override fun invoke(): AndroidWebViewClient {
	return AndroidWebViewClient(
		registry.resolveService<GetWebViewCacheAssetLoader>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(GetWebViewCacheAssetLoader::class.java))),
		registry.resolveService<GetCachedAsset>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(GetCachedAsset::class.java))),
		registry.resolveService<GetLatestWebViewConfiguration>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(GetLatestWebViewConfiguration::class.java))),
	)
    }
}
