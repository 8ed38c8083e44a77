/*
 * Wraps a replay path in a ScanEvent and posts it to scanEvents, sending an empty string for null.
 */
package rensatix.tfarc.rotinom

import androidx.lifecycle.MutableLiveData
import garteto.chooser.ChooserViewModel
import garteto.events.ScanEvent

internal fun ChooserViewModel.scanResultForReplay(
    replayPath: String?
) {
    (scanEvents as MutableLiveData<ScanEvent<String>>).postValue(ScanEvent(replayPath.orEmpty()))
}
