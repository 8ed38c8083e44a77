package com.renlenex.subscription.tiers

import java.io.Serializable

/** What the trial-rundown half offer is opened with: the offer's touch point, its session id and its accent colour (hex, no "#"). */
data class TrialRunDownHalfScreenParams(
    val subSid: String?,
    val touchPoint: String,
    val colorString: String = "FFC83D",
) : Serializable
