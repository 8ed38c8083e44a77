package garteto.patterns

/** A drawing pattern [name]; [isReady] once its files are on the device. */
class ReadyPattern(val name: String, var isReady: Boolean = false)
