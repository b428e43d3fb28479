package model

import app.sync.model.Payload

/** A row of the countries table, in column order; id is action_alarm_notification_dismiss. */
data class CountryEntity(
    override val id: Long,
    val customRadios: String?,
    val artistDisplayName: String?,
    val extraCalendarId: String?,
    val errorDescription: String?,
    val alarmStart: String?,
    val artistArtwork: String?,
    val teamName: String?,
    val artistName: Int,
    val countryPreferences: String?,
    val countryStation: Boolean,
    val countryType: Boolean,
    val addEventReminder: Long,
    val addProgramReminder: String?,
    val rateYes: String?,
) : Payload()
