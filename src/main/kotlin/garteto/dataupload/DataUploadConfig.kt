package garteto.dataupload

/**
 * When recorded batches are sent: [defaultIntervalMs] after an event is recorded; after a failed send, again after
 * [minDelayMs], doubling with each failure up to [maxDelayMs].
 */
data class DataUploadConfig(val minDelayMs: Long, val maxDelayMs: Long, val defaultIntervalMs: Long)
