package entity

import app.sync.model.Payload
import model.BreachReport
import model.ImageType

/** A row of the exceptions table, in column order; id is action_alarm_notification_dismiss. */
data class ExceptionEntity(
    override val id: Long,
    val backups: String?,
    val filterSelectedOrigin: String?,
    val genreId: Long,
    val addEventReminder: Long,
    val addProgramReminder: String?,
    val hardwareModel: Boolean,
    val imageId: ImageType,
    val times: BreachReport,
) : Payload()
