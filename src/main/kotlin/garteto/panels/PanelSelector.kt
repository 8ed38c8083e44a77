package garteto.panels

/** A strip of style panels (shadows, strokes) of which one is selected; id 0 is "off". */
interface PanelSelector {
    fun interface Listener {
        /**
         * selectedId 0 means no panel is chosen, so the style is off.
         */
        fun onPanelSelected(selectedId: Int)
    }
}
