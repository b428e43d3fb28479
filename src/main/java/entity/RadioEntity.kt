package entity

import app.sync.model.Payload
import model.ImageType

/** A row of the radio table, in column order; id is action_alarm_notification_dismiss. */
data class RadioEntity(
    override val id: Long,
    val filterSelectedOrigin: String?,
    val genreId: Long,
    val sleep: String?,
    val preferences: String?,
    val addEventReminder: Long,
    val addProgramReminder: String?,
    val hardwareModel: Boolean,
    val imageId: ImageType,
) : Payload()
