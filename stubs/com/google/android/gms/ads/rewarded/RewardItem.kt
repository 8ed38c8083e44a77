// Stand-in for Google Mobile Ads' reward of a rewarded ad (an ad network, not rebuilt here).
package com.google.android.gms.ads.rewarded

/**
 * No members here, unlike Google Mobile Ads, whose RewardItem has getAmount and getType.
 */
interface RewardItem
