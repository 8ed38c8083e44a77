// Stand-in for an internal of the AppLovin SDK (obfuscated there as com.applovin.impl.z and c0; an ad network, not
// rebuilt here): an ad unit of the debugger (z), and c0.b, which shows it on the debugger's detail screen; no ad here.
package com.applovin.impl

class z

class c0 {
    companion object {
        @JvmStatic
        fun b(adUnit: z?, sdk: com.applovin.impl.sdk.j?, activity: com.applovin.mediation.MaxDebuggerAdUnitDetailActivity) {
        }
    }
}
