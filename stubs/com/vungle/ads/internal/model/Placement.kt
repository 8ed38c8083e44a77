// Stand-in for the Vungle ads SDK's placement (an ad network, not rebuilt here).
package com.vungle.ads.internal.model

class Placement
