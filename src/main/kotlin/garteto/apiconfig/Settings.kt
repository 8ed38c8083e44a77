package garteto.apiconfig

import garteto.cache.DiskCache

/** How an API's requests are made; the defaults. */
class RequestSettings

/** Where an API's answers are cached. */
class CacheSettings(@JvmField val diskCache: DiskCache)
