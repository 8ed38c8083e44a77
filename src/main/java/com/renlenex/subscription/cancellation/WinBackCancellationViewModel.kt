package com.renlenex.subscription.cancellation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import garteto.subscription.WinBackRepository

/**
 * Handles the win-back cancellation logic: deciding whether to show the win-back screen
 * and increasing the pop-up view count.
 */
internal class WinBackCancellationViewModel(
    private val showWinBack: MutableSharedFlow<Boolean>,
    private val winBackRepository: WinBackRepository
) {

    /**
     * Emits the repository's decision on showing the win-back screen through [showWinBack].
     */
    suspend fun decideShowWinBack(scope: CoroutineScope) {
        // Emits one value per call, so observers see a fresh decision each time this runs.
        showWinBack.emit(winBackRepository.shouldShowWinBack())
    }

    /**
     * Increases the pop-up view count
     */
    suspend fun increasePopUpViewCount(scope: CoroutineScope) {
        // Only updates the repository; nothing is emitted through showWinBack.
        winBackRepository.increasePopUpViewCount()
    }
}
