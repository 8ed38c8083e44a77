package garteto.X20

/** An event of the files chooser, handed from its pages to its host. */
interface ChooserEvent
