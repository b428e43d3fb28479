/*
 * Flattens a SyncRecord into one value per column of the settings table. SETTINGS_COLUMNS builds
 * each name by joining a group prefix and a field name with no separator, as in
 * citiessaw_radios_page. settingsValues emits the record's values group by group in that same
 * order, so value i binds to column i. The groups run 3, 2, 1, 4, 11, 23, 14, 7, 3, 17 and 4
 * values long, 89 in all, and settingsValues still returns 89 values when some groups are null.
 */
package app.settings.db

import app.sync.model.SyncRecord

/** The settings table's columns, in order: the record's three, then each group's, prefixed. */
@JvmField
val SETTINGS_COLUMNS = listOf("action_alarm_notification_dismiss", "add_event_reminder", "add_program_reminder") +
    listOf("disable", "links").map { "download$it" } +
    listOf("stationsfavorites_timestamp") +
    listOf("favorites_timestamp", "error", "preference", "player").map { "calendars$it" } +
    listOf("favorites_timestamp", "birth", "failed", "filter", "birth_city", "next", "operations", "prev", "startup",
        "saw_radios_page", "appId").map { "cities$it" } +
    listOf("favorites_timestamp", "player", "terms", "action", "counter", "duration", "favorite", "genre", "medium",
        "network", "notify", "playable", "search", "subscription", "added_tracks", "auto_reverse", "home_entertainment",
        "play_by_play", "tango", "audio_codec", "national_sources", "tempo", "true_crime").map { "attributes$it" } +
    listOf("favorites_timestamp", "description", "episodes", "teams", "extra", "toggled", "indicator", "locale", "music",
        "operation", "origin", "screen", "user", "orchestral").map { "custom$it" } +
    listOf("favorites_timestamp", "global", "prev_sport", "model", "sports", "summary", "fulfilled").map { "programming$it" } +
    listOf("favorites_timestamp", "disconnected", "reminder").map { "message$it" } +
    listOf("favorites_timestamp", "solutions", "suite", "backup_frequency", "contraption", "coordinate", "encoding",
        "event_type", "junk_files", "miles", "performance", "queries", "reception", "target", "transition", "truncation",
        "sound_analysis").map { "award$it" } +
    listOf("favorites_timestamp", "am_radio", "characteristic", "listen_everywhere").map { "swing$it" }

/** A record's values in SETTINGS_COLUMNS order; each column of a missing group is NULL. */
fun settingsValues(r: SyncRecord): Array<Any?> = listOf(
    arrayOf(r.id, r.timestamp, r.name),
    group(2, r.header) { arrayOf(it.disable, it.links) },
    group(1, r.body) { arrayOf(it.favoritesTimestamp) },
    group(4, r.footer) { arrayOf(it.favoritesTimestamp, it.error, it.preference, it.player) },
    group(11, r.meta) {
        // These eleven cities values sit at positions 10 to 20, counting from 0. A null meta puts
        // eleven NULLs there instead.
        arrayOf(it.favoritesTimestamp, it.birth, it.failed, it.filter, it.birthCity, it.next, it.operations, it.prev,
            it.startup, it.sawRadiosPage, it.appId)
    },
    group(23, r.settings) {
        // The settings group fills the 23 attributes columns by position: enabled lands in
        // attributesfavorites_timestamp and limit lands in attributestrue_crime. Reordering either
        // list therefore moves data between columns.
        arrayOf(it.enabled, it.timeoutMillis, it.retryOnFailure, it.backoffMillis, it.maxDelayMillis, it.jitterMillis,
            it.scale, it.level, it.startMillis, it.endMillis, it.count, it.total, it.cacheBytes, it.ratio, it.offsetMillis,
            it.factor, it.quota, it.retries, it.verbose, it.ttlMillis, it.windowMillis, it.batchSize, it.limit)
    },
    group(14, r.profile) {
        // Fourteen profile values fill the custom columns, from customfavorites_timestamp to
        // customorchestral.
        arrayOf(it.favoritesTimestamp, it.description, it.episodes, it.teams, it.extra, it.toggled, it.indicator,
            it.locale, it.music, it.operation, it.origin, it.screen, it.user, it.orchestral)
    },
    group(7, r.format) { arrayOf(it.favoritesTimestamp, it.global, it.prevSport, it.model, it.sports, it.summary, it.fulfilled) },
    group(3, r.policy) { arrayOf(it.favoritesTimestamp, it.disconnected, it.reminder) },
    group(17, r.region) {
        // Seventeen region values fill the award columns, with soundAnalysis last, in
        // awardsound_analysis.
        arrayOf(it.favoritesTimestamp, it.solutions, it.suite, it.backupFrequency, it.contraption, it.coordinate,
            it.encoding, it.eventType, it.junkFiles, it.miles, it.performance, it.queries, it.reception, it.target,
            it.transition, it.truncation, it.soundAnalysis)
    },
    group(4, r.extras) { arrayOf(it.favoritesTimestamp, it.amRadio, it.characteristic, it.listenEverywhere) }
).flatMap { it.asList() }.toTypedArray()

/**
 * size must equal the group's column count: a null group yields that many nulls, and a wrong count
 * would shift every later value onto the wrong column. Because the function is inline, values runs
 * only when the group is present.
 */
private inline fun <T> group(size: Int, group: T?, values: (T) -> Array<out Any?>): Array<out Any?> =
    if (group == null) arrayOfNulls<Any>(size) else values(group)
