/*
 * Wraps l0 data as an rs whose b() reports ys.ShowSuccess.
 */
package com.ironsource

internal class ShowSuccessAdInfo(adInternalInfo: l0) : rs(adInternalInfo) {
    override fun b(): ys = ys.ShowSuccess
}
