package garteto.addobjects;

import com.renlenex.studio.editor.tools.templates.toolhelpers.ToolHelper;

import org.jetbrains.annotations.NotNull;

/**
 * Maps a tool state to the helper that should handle it.
 */
public interface ItemToolFactory {

    /**
     * Creates a tool helper that corresponds to passed tool state.
     */
    @NotNull
    ToolHelper createTool(@NotNull ToolState currentState);
}
