// Stand-in for an AppLovin SDK ad view internal (an ad network, not rebuilt).
package com.applovin.impl.adview

class g
