// Stand-in for the Open Measurement SDK's obstruction purposes as the Amazon APS SDK bundles them (not rebuilt here).
package com.iab.omid.library.amazon.adsession

enum class FriendlyObstructionPurpose { VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER }
