// Stand-in for the AppLovin SDK's ad debugger detail screen (an ad network, not rebuilt here).
package com.applovin.mediation

open class MaxDebuggerAdUnitDetailActivity : android.app.Activity()
