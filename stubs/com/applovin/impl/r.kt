// Stand-in for an internal of the AppLovin SDK (obfuscated there as com.applovin.impl.r; an ad network, not rebuilt
// here): r.b is told of the activity that its ad debugger screen runs in.
package com.applovin.impl

class r {
    fun interface b {
        fun a(activity: android.app.Activity)
    }
}
