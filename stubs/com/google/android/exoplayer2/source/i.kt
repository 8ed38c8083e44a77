// Stand-in for ExoPlayer 2's media source internals under their obfuscated name (com.google.android.exoplayer2.source.i;
// private in the served ExoPlayer): a is a media period id, by the period's uid.
package com.google.android.exoplayer2.source

class i {
    data class a(val periodUid: Any)
}
