package garteto.stroke

/** A stroke's size settings: the sizes set per canvas ratio, and the default size for any other ratio. */
class StrokeInfo(val config: StrokeConfig, val defaults: Lazy<StrokeDefaults>)

class StrokeConfig(val ratio: Float, val items: List<StrokeSize>)

/**
 * ratio is the canvas ratio that size applies to.
 */
class StrokeSize(val ratio: Float, val size: Float)

class StrokeDefaults(val defaultSize: StrokeSize)
