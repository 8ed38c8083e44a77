package garteto.cache

/** The address of a cache entry. */
abstract class InfoData
