package garteto.hdconfig

/** The HD portrait tool's settings, sent with the image. */
class HdConfig(val model: HdModelSettings, val process: HdProcessSettings)

/**
 * These defaults are used when no name or version is given.
 */
class HdModelSettings(val name: String = "hd_portrait", val version: Int = 1)

class HdProcessSettings(val faceEnhance: Boolean = true, val upscale: Int = 1)
