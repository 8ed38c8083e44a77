package garteto.addobjects;

/**
 * Callbacks for showing and hiding a tool.
 */
public interface ToolVisibility {

    /**
     * Called when the tool becomes visible.
     */
    void show();

    /**
     * Called when the tool becomes invisible.
     */
    void hide();
}
