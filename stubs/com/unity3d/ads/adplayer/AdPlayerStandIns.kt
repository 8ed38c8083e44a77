// Stand-ins for Unity Ads' ad player scope, web view client and cache asset loader (the Unity Ads SDK is not
// served): each type with only the constructor that the service factories in com/unity3d/services/core/di call.
package com.unity3d.ads.adplayer

import android.content.Context
import com.unity3d.ads.core.domain.GetCachedAsset
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

interface GetWebViewCacheAssetLoader

class AdPlayerScope(defaultDispatcher: CoroutineDispatcher) : CoroutineScope by CoroutineScope(defaultDispatcher)

class AndroidWebViewClient(
    getWebViewCacheAssetLoader: GetWebViewCacheAssetLoader,
    getCachedAsset: GetCachedAsset,
    getLatestWebViewConfiguration: GetLatestWebViewConfiguration,
)

class CommonGetWebViewCacheAssetLoader(
    context: Context,
    getLatestWebViewConfiguration: GetLatestWebViewConfiguration,
) : GetWebViewCacheAssetLoader
