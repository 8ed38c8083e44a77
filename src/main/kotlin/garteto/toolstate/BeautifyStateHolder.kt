package garteto.toolstate

/** The state of a beautify tool that runs on the device. */
interface BeautifyStateHolder
