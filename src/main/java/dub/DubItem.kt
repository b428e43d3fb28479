package dub

import app.sync.model.Payload
import model.ImageType

/** A row of the dub table, in column order; the airplay list is stored comma-joined. */
data class DubItem(
    override val id: Long,
    val filterSelectedOrigin: String?,
    val genreId: Long,
    val addEventReminder: Long,
    val addProgramReminder: String?,
    val hardwareModel: Boolean,
    val imageId: ImageType,
    val airplay: ArrayList<String>,
) : Payload()
