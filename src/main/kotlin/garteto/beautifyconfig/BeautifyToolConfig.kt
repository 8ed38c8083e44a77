package garteto.beautifyconfig

/** Settings of the beautify tools. */
class BeautifyToolConfig {
    /** The body height tool's limits: the most that the stretched part may grow or shrink (a fraction), and the lowest and highest image heights in pixels. */
    class HeightParameterConfig(val stretchLimit: Float, val minHeight: Float, val maxHeight: Float)
}
