/*
 * Extends p4 with one callback that reports auction data, the trial number, elapsed time and
 * recovery error details.
 */
package com.ironsource

interface AuctionReporter : p4 {
    fun reportAuctionResult(
        auctionData: com.ironsource.mediationsdk.d.a?,
        auctionTrial: Int,
        elapsedTime: Long,
        troubleshootingRecoveryErrorCode: Int,
        troubleshootingRecoveryErrorMessage: String?
    )
}
