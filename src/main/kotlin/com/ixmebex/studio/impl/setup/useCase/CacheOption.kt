package com.ixmebex.studio.impl.setup.useCase

/** Where DataCacheProvider keeps the bitmaps of history states. */
enum class CacheOption { MEMORY, FILE }
