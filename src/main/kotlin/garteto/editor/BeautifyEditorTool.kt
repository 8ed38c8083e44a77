package garteto.editor

import kotlinx.coroutines.CoroutineScope

/** A beautify tool whose work runs in [scope]; null once the tool is gone. */
interface BeautifyEditorTool {
    /**
     * Check for null before launching work; a gone tool has no scope.
     */
    val scope: CoroutineScope?
}
