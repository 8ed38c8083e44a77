package garteto.storagetext

/** How a storage usage text is written: with the used percentage or not, in bold or not. */
data class StorageTextParams(val showPercent: Boolean = true, val isBold: Boolean = false)
