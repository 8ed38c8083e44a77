/*
 * Bundles five SessionLiveData channels: undo and redo button enabled flags, a nullable Bitmap and
 * an Int for recovering history, and a ToolMode to switch to.
 */
package garteto.blemish

import android.graphics.Bitmap
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import garteto.livedata.SessionLiveData

class BlemishHistoryState (
    val undoButtonStateLiveData: SessionLiveData<Boolean>,
    val redoButtonStateLiveData: SessionLiveData<Boolean>,
    val brushHistoryRecoverLiveData: SessionLiveData<Bitmap?>,
    val autoHistoryRecoverLiveData: SessionLiveData<Int>,
    val switchToModeLiveData: SessionLiveData<ToolMode>,
)
