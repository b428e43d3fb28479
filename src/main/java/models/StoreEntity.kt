package models

import app.sync.model.Payload

/** A row of the store table, in column order; id is action_alarm_notification_dismiss. */
data class StoreEntity(
    override val id: Long,
    val addEventReminder: Long,
    val bundle: String?,
    val delete: String?,
    val details: Int?,
    val dividers: String?,
    val item: Long?,
    val searched: Long,
    val external: Long,
    val headline: Boolean,
    val started: String?,
    val hardwareModel: Boolean,
    val addProgramReminder: String?,
) : Payload() {
    /** The key that an upload of the row is known by: its id. */
    val key: String get() = id.toString()
}
