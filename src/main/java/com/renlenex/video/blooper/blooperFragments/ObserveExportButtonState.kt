/*
 * Enables the export controls only while both view models report that export is enabled.
 */
package com.renlenex.video.blooper.blooperFragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.combine

internal suspend fun BlooperBubblesFragment.observeExportButtonState() {
    // Collection restarts each time the fragment reaches STARTED and is cancelled below it.
    // Combine waits until both flows have emitted; true and false gives false.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        combine(
            rendererViewModel().exportEnabled,
            bubblesViewModel().exportEnabledState,
            transform = Boolean::and
        ).collect(ExportButtonStateCollector(this@observeExportButtonState))
    }
}
