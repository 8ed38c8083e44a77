package garteto.nativeads

/** The upsell that a native ad screen offers: the link its main button opens. */
data class NativeAdUpsell(val actionUrl: String)
