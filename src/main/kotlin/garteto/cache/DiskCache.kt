package garteto.cache

import java.io.File

/** A folder that HTTP answers are cached in, at a given cache [version]. */
class DiskCache(@JvmField val directory: File, @JvmField val version: Int)
