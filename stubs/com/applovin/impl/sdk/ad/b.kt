// Stand-in for the AppLovin SDK's ad model (obfuscated there as com.applovin.impl.sdk.ad.b; an ad network, not rebuilt).
package com.applovin.impl.sdk.ad

class b
