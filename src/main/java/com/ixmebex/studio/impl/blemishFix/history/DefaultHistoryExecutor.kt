/*
 * Keeps the blemish tool's undo and redo history across recreation by turning history commands
 * into parcelable records in a saved state handle and back again. A fade-intensity step is stored
 * as its key alone, while a brush step serializes itself and is rebuilt from the same record. The
 * manager callbacks wired at construction refresh the UI on each command change and save on each
 * state change. Coroutines launched on this scope, such as the loads in HistoryStateCallback, run
 * on the main dispatcher.
 */
package com.ixmebex.studio.impl.blemishFix.history

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.ixmebex.studio.impl.hairColor.history.BrushImageCommand
import com.ixmebex.studio.impl.hairColor.history.TabSaveState
import com.ixmebex.studio.impl.setup.useCase.DataCacheProvider
import java.util.Stack
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import garteto.blemish.BlemishHistoryState
import garteto.blemish.FadeIntensityState
import garteto.brush.BrushParams
import garteto.di.AppContextProvider
import garteto.di.KoinHelper
import garteto.di.StatefulKoinComponent
import garteto.history.HistoryCommand
import garteto.history.HistoryManager
import garteto.history.StatefulSource
import org.koin.core.Koin

class DefaultHistoryExecutor(
    val commandExecutor: HistoryManager,
    val savedStateHandle: SavedStateHandle,
    val dataCacheProvider: DataCacheProvider,
    val liveDataHolder: BlemishHistoryState
) : CoroutineScope, StatefulKoinComponent {

    /**
     * Every command change refreshes the live data, and every state change persists the stacks and tells the undo and
     * redo buttons' states.
     */
    init {
        commandExecutor.onCommandChanged = HistoryStateCallback(this)
        commandExecutor.onStateChanged = { canUndo, canRedo ->
            saveState()
            liveDataHolder.undoButtonStateLiveData.value = canUndo
            liveDataHolder.redoButtonStateLiveData.value = canRedo
        }
    }

    // Rebuilds the undo/redo stacks and the preview command from the saved state handle.
    fun restoreState() {
        // Entries are the FadeSavedData or TabSaveState records written by saveState, and a
        // missing key leaves the stack empty.
        val undoList = savedStateHandle.get<List<Any>>("undoList")
        val undoStack = Stack<HistoryCommand<*>>()
        undoList?.forEach { item ->
            val command = when (item) {
                is FadeSavedData -> FadeIntensityState(savedStateHandle, 0, item.key)
                is TabSaveState -> {
                    // For example, "erase" gives ERASER, "brush" gives BRUSH, and any other string
                    // falls back to AUTO.
                    val mode = when (item.modeType) {
                        "erase" -> ToolMode.ERASER
                        "brush" -> ToolMode.BRUSH
                        else -> ToolMode.AUTO
                    }
                    val params =
                        BrushParams(mode, item.isDefault)
                    // The command is built from the saved info holder and parameters and then
                    // restores the rest of its state from the same record.
                    BrushImageCommand(dataCacheProvider, item.infoHolder, params)
                        .also { it.restore(item) }
                }

                else -> null
            }
            // Items of an unknown type are skipped.
            command?.let(undoStack::add)
        }
        // The rebuilt stack replaces whatever the manager held. Entries keep the order of the
        // saved list.
        commandExecutor.undoStack = undoStack

        // The redo stack is rebuilt the same way as the undo stack.
        val redoList = savedStateHandle.get<List<Any>>("redoList")
        val redoStack = Stack<HistoryCommand<*>>()
        redoList?.forEach { item ->
            val command = when (item) {
                is FadeSavedData -> FadeIntensityState(savedStateHandle, 0, item.key)
                is TabSaveState -> {
                    val mode = when (item.modeType) {
                        "erase" -> ToolMode.ERASER
                        "brush" -> ToolMode.BRUSH
                        else -> ToolMode.AUTO
                    }
                    val params =
                        BrushParams(mode, item.isDefault)
                    BrushImageCommand(dataCacheProvider, item.infoHolder, params)
                        .also { it.restore(item) }
                }

                else -> null
            }
            command?.let(redoStack::add)
        }
        commandExecutor.redoStack = redoStack

        // With no saved preview, or one of an unknown type, the current command becomes null.
        val previewState = when (val preview = savedStateHandle.get<Any>("previewCommand")) {
            is FadeSavedData -> FadeIntensityState(savedStateHandle, 0, preview.key)
            is TabSaveState -> {
                val savedMode = when (preview.modeType) {
                    "erase" -> ToolMode.ERASER
                    "brush" -> ToolMode.BRUSH
                    else -> ToolMode.AUTO
                }
                val params = BrushParams(savedMode, preview.isDefault)
                BrushImageCommand(dataCacheProvider, preview.infoHolder, params)
                    .also { it.restore(preview) }
            }

            else -> null
        }
        commandExecutor.currentCommand = previewState
        commandExecutor.clear()
    }

    fun executeCommand(command: HistoryCommand<*>) {
        commandExecutor.pushCommand(command)
    }

    /**
     * Only fade and brush commands are written, so any other command is dropped and is missing
     * after restoreState. Each list keeps the iteration order of its stack.
     */
    override fun saveState() {
        savedStateHandle["undoList"] = (commandExecutor.undoStackAlias.mapNotNull { cmd ->
            when (cmd) {
                is FadeIntensityState -> FadeSavedData(cmd.key)
                is BrushImageCommand -> (cmd as? StatefulSource<*>)?.serialize()
                else -> null
            }
        })

        savedStateHandle["redoList"] = (commandExecutor.redoStackAlias.mapNotNull { cmd ->
            when (cmd) {
                is FadeIntensityState -> FadeSavedData(cmd.key)
                is BrushImageCommand -> (cmd as? StatefulSource<*>)?.serialize()
                else -> null
            }
        })

        val current = commandExecutor.currentCommand
        val currentSerialized = when (current) {
            is FadeIntensityState -> FadeSavedData(current.key)
            is BrushImageCommand -> (current as? StatefulSource<*>)?.serialize()
            else -> null
        }
        // When nothing serializable is current, the previewCommand entry keeps its earlier value
        // instead of being cleared.
        currentSerialized?.let {
            savedStateHandle["previewCommand"] = it
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun getKoin(): Koin {
        // Resolves the Koin container through the helper for this component.
        return KoinHelper.koinOf(this)
    }

    fun provideContext(): Context {
        return AppContextProvider.appContext()
    }

}
