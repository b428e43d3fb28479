package model

import app.sync.model.Payload

/** A row of the suppress table, in column order; action is action_alarm_notification_dismiss. */
data class SuppressEntity(
    @JvmField val action: Long,
    @JvmField val origin: String?,
    @JvmField val genre: Long,
    @JvmField val breachReport: BreachReport,
    @JvmField val eventReminder: Long,
    @JvmField val programReminder: String?,
    @JvmField val hardwareModel: Boolean,
    @JvmField val imageType: ImageType,
) : Payload() {
    override val id: Long get() = action
}
