/*
 * Groups twenty-three sync tuning values into one immutable data class, which SyncRecord holds as
 * its settings group. Only count and total may be null, and equals, hashCode and copy work field
 * by field.
 */
package app.sync.model

data class SyncSettings(
    val enabled: Boolean,
    val timeoutMillis: Long,
    val retryOnFailure: Boolean,
    val backoffMillis: Long,
    val maxDelayMillis: Long,
    val jitterMillis: Long,
    val scale: Float,
    val level: Int,
    val startMillis: Long,
    val endMillis: Long,
    val count: Int?,
    val total: Long?,
    val cacheBytes: Long,
    val ratio: Float,
    val offsetMillis: Long,
    val factor: Float,
    val quota: Long,
    val retries: Int,
    val verbose: Boolean,
    val ttlMillis: Long,
    val windowMillis: Long,
    val batchSize: Int,
    val limit: Long,
)
