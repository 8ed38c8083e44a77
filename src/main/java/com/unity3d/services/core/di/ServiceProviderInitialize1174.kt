/*
 * Builds an AndroidWebViewClient from three use cases taken from the registry: the cache asset
 * loader getter, the cached asset getter and the latest WebView configuration getter.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetCachedAsset
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

internal class ServiceProviderInitialize1174(private val registry: ServicesRegistry): () -> AndroidWebViewClient {
    override fun invoke(): AndroidWebViewClient {
	// ServiceProviderInitialize1175 resolves this client type as one of its own inputs.
	return AndroidWebViewClient(
		registry.resolveService<GetWebViewCacheAssetLoader>(key = ServiceKey("", GetWebViewCacheAssetLoader::class)),
		registry.resolveService<GetCachedAsset>(key = ServiceKey("", GetCachedAsset::class)),
		registry.resolveService<GetLatestWebViewConfiguration>(key = ServiceKey("", GetLatestWebViewConfiguration::class)),
	)
    }
}
