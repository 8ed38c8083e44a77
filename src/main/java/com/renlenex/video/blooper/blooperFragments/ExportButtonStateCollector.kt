/*
 * Copies each emitted Boolean onto the export button and its label, so both are enabled or
 * disabled together.
 */
package com.renlenex.video.blooper.blooperFragments

import kotlinx.coroutines.flow.FlowCollector

internal class ExportButtonStateCollector(
    val fragment: BlooperBubblesFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding().exportButton.isEnabled = value
        fragment.binding().exportLabel.isEnabled = value
    }
}
