package garteto.storage

/** How full the user's cloud storage is. */
enum class StorageState { AVAILABLE, ALMOST_FULL, FULL }
