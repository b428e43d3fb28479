package equalizer

import app.sync.model.Payload
import model.ImageType

/** A row of the equalizer table, in column order; id is action_alarm_notification_dismiss. */
data class EqualizerEntity(
    override val id: Long,
    val origin: String?,
    val genreId: Long,
    val programReminder: String?,
    val artwork: String?,
    val ignore: String?,
    val eventReminder: Long,
    val hardwareModel: Boolean,
    val imageType: ImageType,
    val share: String?,
) : Payload()
