package garteto.saving

/** What the editor saved with a result: the settings it was edited with. */
class SaveResultInfo(val editorSettings: EditorSettings) {
    /**
     * Carries only the image settings.
     */
    class EditorSettings(val imageSettings: ImageSettings)

    /** [simulatePhoto]: items are drawn so as to look photographed into the picture. */
    class ImageSettings(val simulatePhoto: Boolean)
}
