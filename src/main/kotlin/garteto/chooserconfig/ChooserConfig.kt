package garteto.chooserconfig

/** The settings of a chooser's section. */
data class ChooserConfig(val isEnabled: Boolean)
