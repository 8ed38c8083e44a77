// Stand-in for AppLovin MAX's ad (an ad network, not rebuilt).
package com.applovin.mediation

/**
 * No members here, unlike the MAX MaxAd, which has getters such as getAdUnitId.
 */
interface MaxAd
