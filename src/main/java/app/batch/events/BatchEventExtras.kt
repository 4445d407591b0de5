package app.batch.events

/**
 * Optional extras attached to a batched event.
 */
data class BatchEventExtras(
    val isHeadset: Boolean,
    val playbackSpeed: String,
    val props: Map<String, Any?>?,
    val isFromCache: Boolean,
    val viewDuration: Long
)
