// Stand-in for ExoPlayer's progressive media period under its obfuscated name (com.google.android.exoplayer2.source.l;
// the served ExoPlayer keeps that class's state private): while it is not released ([M]), a posted task asks its
// callback [r] to go on loading.
package com.google.android.exoplayer2.source

class l(@JvmField var r: Callback?) {
    @JvmField
    var M = false

    /** Hears when the period wants to load more. */
    fun interface Callback {
        fun b(period: l)
    }
}
