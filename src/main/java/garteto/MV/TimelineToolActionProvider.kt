/*
 * Turns a timeline tool key into a factory for the matching tool action, with a not-available
 * action for keys that match no tool.
 */
package garteto.MV

import com.renlenex.studio.editor.video.configurableToolBar.actions.timeline.TimelineVideoEditorTool
import garteto.IV.ToolActionProvider
import garteto.KV.ToolAction
import garteto.xH.NetworkStatusService

class TimelineToolActionProvider(val networkStatus: NetworkStatusService) :
    ToolActionProvider {
    override fun createToolAction(toolKey: String): () -> ToolAction {
        // The key is uppercased and compared with enum constant names, so "split" selects SPLIT;
        // an unknown key makes find return null, which lands in the else branch.
        return when (TimelineVideoEditorTool.values().find { it.name == toolKey.uppercase() }) {
            TimelineVideoEditorTool.SPLIT -> { { SplitToolAction() } }
            TimelineVideoEditorTool.DELETE -> { { DeleteToolAction() } }
            TimelineVideoEditorTool.DUPLICATE -> { { DuplicateToolAction() } }
            TimelineVideoEditorTool.FIT -> { { FitToolAction() } }
            TimelineVideoEditorTool.FILL -> { { FillToolAction() } }
            // Each branch returns a lambda, so each call builds a new action; only crop and
            // project volume get the network status service.
            TimelineVideoEditorTool.CROP -> { { CropToolAction(networkStatus) } }
            TimelineVideoEditorTool.PROJECT_VOLUME -> { { ProjectVolumeToolAction(networkStatus) } }
            TimelineVideoEditorTool.EDIT_PHOTO -> { { EditPhotoToolAction() } }
            else -> { { ToolNotAvailableAction() } }
        }
    }
}
