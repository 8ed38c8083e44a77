/*
 * Receives banner load results: an mj and a qg on success, a text description on failure.
 */
package com.ironsource

internal interface BannerLoadListener {
    fun onBannerLoadSuccess(adInstance: mj, adContainer: qg)
    fun onBannerLoadFail(description: String)
}
