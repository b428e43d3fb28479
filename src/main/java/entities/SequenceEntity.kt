package entities

import base.BaseEntity
import model.ImageType

/** A row of the sequence table, in column order; id is action_alarm_notification_dismiss. */
data class SequenceEntity(
    override val id: Long,
    val filterSelectedOrigin: String?,
    val genreId: Long,
    val addProgramReminder: String?,
    val identify: String?,
    val inserted: Long?,
    val integrity: Int?,
    val production: Int?,
    val retail: String?,
    val yesterday: String?,
    val addEventReminder: Long,
    val hardwareModel: Boolean,
    val imageId: ImageType,
) : BaseEntity()
