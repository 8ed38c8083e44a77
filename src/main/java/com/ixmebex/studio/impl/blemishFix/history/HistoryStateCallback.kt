/*
 * Reacts to each history command change by loading the new command's stored result and posting it
 * to live data. A brush command yields a bitmap and a fade command yields an intensity, each
 * loaded in a coroutine on the executor's main-dispatcher scope. When there is a previous command,
 * it also posts the tool mode that matches the new command, so the UI switches to that tool.
 */
package com.ixmebex.studio.impl.blemishFix.history

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.ixmebex.studio.impl.hairColor.history.BrushImageCommand
import kotlinx.coroutines.launch
import garteto.blemish.FadeIntensityState
import garteto.history.HistoryCommand

class HistoryStateCallback(
    private val executor: DefaultHistoryExecutor,
) : (HistoryCommand<*>?, HistoryCommand<*>, Boolean) -> Unit {

    override fun invoke(
        previousCommand: HistoryCommand<*>?, currentCommand: HistoryCommand<*>, flag: Boolean,
    ) {
        val isBrushType = currentCommand is BrushImageCommand
        when {
            isBrushType -> {
                val command = currentCommand as BrushImageCommand
                // The load runs in a coroutine so the callback returns at once. The bitmap is
                // posted only when the result holds one.
                executor.launch {
                    val brushRecover = command.loadBitmap()

                    brushRecover.bitmap?.let {
                        (executor.liveDataHolder.brushHistoryRecoverLiveData as MutableLiveData<Bitmap>).postValue(it)
                    }
                }
            }

            currentCommand is FadeIntensityState -> {
                // The loaded intensity is posted as is to the auto-mode recover live data.
                executor.launch {
                    val value = currentCommand.loadIntensity()
                    (executor.liveDataHolder.autoHistoryRecoverLiveData as MutableLiveData<Int>).postValue(value)
                }
            }
        }
        // The mode is posted only on a transition. For example, a fade step posts AUTO, a brush
        // step in ERASER mode posts ERASER, and a brush step in any mode other than BRUSH or
        // ERASER posts nothing.
        if (previousCommand != null) {
            when {
                currentCommand is FadeIntensityState -> {
                    (executor.liveDataHolder.switchToModeLiveData as MutableLiveData<ToolMode>).postValue(ToolMode.AUTO)
                }

                isBrushType -> {
                    val mode = (currentCommand as BrushImageCommand).params.mode
                    when (mode) {
                        ToolMode.BRUSH -> {
                            (executor.liveDataHolder.switchToModeLiveData as MutableLiveData<ToolMode>).postValue(ToolMode.BRUSH)
                        }

                        ToolMode.ERASER -> {
                            (executor.liveDataHolder.switchToModeLiveData as MutableLiveData<ToolMode>).postValue(ToolMode.ERASER)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

}
