package garteto.tooldata

/** Provides the data that a tool's screen is opened with. */
fun interface ToolDataSource {
    /**
     * The result is non-null, so a source must always provide data.
     */
    fun provide(): Any
}
