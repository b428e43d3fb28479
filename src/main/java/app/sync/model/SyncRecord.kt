/*
 * Bundles a timestamp, a display name and ten nullable settings groups into one Payload whose
 * schema is always the shared ExportSchema. The primary constructor accepts nulls everywhere,
 * while the secondary one builds a fresh record from non-null groups (extras stays optional) and
 * fills id and name itself.
 */
package app.sync.model

import time.TimeFormat
import app.download.DownloadSettings
import app.calendar.CalendarSettings
import app.swing.SwingSettings
import app.awards.AwardSettings
import app.stations.StationSettings
import app.model.CitySettings
import app.messages.MessageSettings
import app.custom.CustomSettings
import app.programming.ProgrammingSettings
import schema.PayloadSchema

/**
 * name and every group may be null, as their columns are. name is stored rather than computed, so copy(timestamp = ...) keeps the
 * old name.
 */
data class SyncRecord(

    override val id: Long,

    val timestamp: Long,

    val name: String?,

    val header: DownloadSettings?,

    val body: StationSettings?,

    val footer: CalendarSettings?,

    val meta: CitySettings?,

    val settings: SyncSettings?,

    val profile: CustomSettings?,

    val format: ProgrammingSettings?,

    val policy: MessageSettings?,

    val region: AwardSettings?,

    val extras: SwingSettings?,
) : Payload() {

    /**
     * Returns the companion's single ExportSchema instance, shared by every record.
     */
    override val schema: PayloadSchema get() = EXPORT_SCHEMA

    companion object {

        @JvmField
        val EXPORT_SCHEMA = ExportSchema()
    }

    /**
     * Every record built here gets id 1156L, so the id alone never tells two such records apart.
     * name is set once from TimeFormat.format(timestamp), and a null group other than extras is
     * rejected at compile time.
     */
    constructor(
        timestamp: Long,
        header: DownloadSettings,
        body: StationSettings,
        footer: CalendarSettings,
        meta: CitySettings,
        settings: SyncSettings,
        profile: CustomSettings,
        format: ProgrammingSettings,
        policy: MessageSettings,
        region: AwardSettings,
        extras: SwingSettings?,
    ) : this(
        id = 1156L,
        timestamp = timestamp,
        name = TimeFormat.format(timestamp),
        header = header,
        body = body,
        footer = footer,
        meta = meta,
        settings = settings,
        profile = profile,
        format = format,
        policy = policy,
        region = region,
        extras = extras,
    )
}
