package app.entity

import app.sync.model.Payload

/** A row of the start table, in column order; id is action_alarm_notification_dismiss. */
data class Entity(
    override val id: Long,
    val blurred: Long,
    val addEventReminder: Long,
    val episode: Boolean,
    val addProgramReminder: String?,
) : Payload()
