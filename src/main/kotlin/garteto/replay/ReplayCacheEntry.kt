package garteto.replay

/** A replay card kept on the device: its QR code's and its image's URLs. */
data class ReplayCacheEntry(val qrImageUrl: String, val imageUrl: String?)
