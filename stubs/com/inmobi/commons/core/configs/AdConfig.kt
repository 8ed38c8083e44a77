// Stand-in for the InMobi ads SDK's config (an ad network, not rebuilt here): the web-asset cache settings.
package com.inmobi.commons.core.configs

class AdConfig {
    class WebAssetCacheConfig
}
