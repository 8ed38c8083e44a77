package garteto.nativeads

import garteto.addata.NativeAd

/** What a placement shows: whether an ad could be shown, and the ads loaded for it. */
data class NativeAdUiState(val placement: String, val isAbleToShow: Boolean) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy, and is set
     * after construction.
     */
    var ads: List<NativeAd> = emptyList()
}
