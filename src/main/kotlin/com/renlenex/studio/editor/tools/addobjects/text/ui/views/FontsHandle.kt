package com.renlenex.studio.editor.tools.addobjects.text.ui.views

/** The text tool's style panel handle. */
class FontsHandle {
    /** Told of the shadow picked (0 for none) and of the panel opened or closed. */
    interface Listener {
        /**
         * An Int here, while items keep their shadow id as a String.
         */
        fun onShadowSelected(shadowId: Int)

        fun onPanelOpened()

        fun onPanelClosed()
    }
}
