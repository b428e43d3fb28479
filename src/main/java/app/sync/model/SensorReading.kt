/*
 * Carries a reading's id, time, duration, coordinates and nullable measurement fields as a
 * Payload.
 */
package app.sync.model

import schema.PayloadSchema

data class SensorReading(

    override val id: Long,

    val createdAt: Long,

    val durationMillis: Long,

    val latitude: Double,

    val longitude: Double,

    val label: String?,

    val score: Double?,

    val minValue: Float?,

    val maxValue: Float?,

    val stepValue: Float?,

    val tolerance: Float?,

    val active: Boolean,

    val source: String?,

    ) : Payload() {

    /**
     * Returns the companion's single instance, so every reading shares one ReadingSchema object.
     */
    override val schema: PayloadSchema get() = READING_SCHEMA

    companion object {
        @JvmField
        val READING_SCHEMA = ReadingSchema()
    }
}
