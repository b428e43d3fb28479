/*
 * Creates and opens the tunes database for Room and hands out its DAOs. createOpenHelper stacks
 * three layers. The SQLite helper from the configured factory calls a TableClearingCallback, which
 * wraps a kind-0 DatabaseCallback that forwards every event to a RoomOpenHelper, whose delegate
 * creates the tables from SCHEMA and runs the builder's callbacks. SCHEMA is shared by table
 * creation and MIGRATION_1_2, and TABLES is shared by dropAllTables, clearAllTables and the
 * invalidation tracker, so a table added to one list belongs in the other as well. VERSION and
 * IDENTITY_HASH tie a file on disk to this schema.
 */
package com.appgeneration.mytunerlib

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.ExceptionDaoImpl
import app.database.circuit.CircuitDao
import app.database2.NavigationDaoImpl
import app.db.CountryDao
import app.db.FileDaoImpl
import app.db.StartDaoImpl
import app.dub.dao.DubDao
import app.radio.dao.RadioDao
import app.radio.dao.TableClearingCallback
import app.sequence.SequenceDaoImpl
import app.settings.db.SettingDao
import app.storage.EqualizerDaoImpl
import app.storage.TrafficDao
import app.store.dao.StoreDao
import app.suppress.SuppressDaoImpl
import callback.DatabaseCallback
import db.HomeScreenDao

/** TunesDatabase as Room generates it: the schema of its tables and one DAO of each, made on first use. */
class TunesDatabase_Impl : TunesDatabase() {
    /**
     * Each DAO is built, with this database, on the first call of its accessor. Lazy's default
     * synchronized mode keeps two concurrent first calls from building two DAOs.
     */
    private val countryDao = lazy { CountryDao(this) }
    private val exceptionDao = lazy { ExceptionDaoImpl(this) }
    private val circuitDao = lazy { CircuitDao(this) }
    private val navigationDao = lazy { NavigationDaoImpl(this) }
    private val fileDao = lazy { FileDaoImpl(this) }
    private val startDao = lazy { StartDaoImpl(this) }
    private val dubDao = lazy { DubDao(this) }
    private val radioDao = lazy { RadioDao(this) }
    private val sequenceDao = lazy { SequenceDaoImpl(this) }
    private val settingDao = lazy { SettingDao(this) }
    private val equalizerDao = lazy { EqualizerDaoImpl(this) }
    private val trafficDao = lazy { TrafficDao(this) }
    private val storeDao = lazy { StoreDao(this) }
    private val suppressDao = lazy { SuppressDaoImpl(this) }
    private val homeScreenDao = lazy { HomeScreenDao(this) }

    /**
     * Later calls return that same DAO instance.
     */
    override fun countryDao() = countryDao.value
    override fun exceptionDao() = exceptionDao.value
    override fun circuitDao() = circuitDao.value
    override fun navigationDao() = navigationDao.value
    override fun fileDao() = fileDao.value
    override fun startDao() = startDao.value
    override fun dubDao() = dubDao.value
    override fun radioDao() = radioDao.value
    override fun sequenceDao() = sequenceDao.value
    override fun settingDao() = settingDao.value
    override fun equalizerDao() = equalizerDao.value
    override fun trafficDao() = trafficDao.value
    override fun storeDao() = storeDao.value
    override fun suppressDao() = suppressDao.value
    override fun homeScreenDao() = homeScreenDao.value

    /** The database opens through a TableClearingCallback around Room's, so an upgrade first empties CLEARED_TABLES. */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate gets VERSION, and IDENTITY_HASH serves as both the current and the legacy
        // hash, so RoomOpenHelper rejects an opened file whose master table stores a different
        // hash.
        val room = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            // Runs on a new file: all tables are created first, then Room's master table together
            // with the hash that later opens compare against.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Statements run in list order, and since each one says IF NOT EXISTS, running
                // them over existing tables changes nothing.
                SCHEMA.forEach(db::execSQL)
                // The master table stores the identity hash. It is not in TABLES, so dropAllTables
                // and clearAllTables leave it alone.
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            // Used when Room rebuilds the file instead of migrating it. IF EXISTS lets a table
            // that was never created pass without an error.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            // mCallbacks holds the builder's RoomDatabase callbacks and is null when the builder
            // added none, in which case ?. does nothing.
            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            // mDatabase is set before the invalidation tracker installs its temporary table and
            // triggers on this connection, and both steps come before the builder's callbacks run.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // Every schema passes without the tables being read, so after a migration Room checks
            // nothing that the migration did.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        // The kind-0 DatabaseCallback only forwards events, and its onPreMigrate keeps the empty
        // default. TableClearingCallback receives CLEARED_TABLES along with it, and the SQLite
        // helper sees only this outer callback.
        val callback = TableClearingCallback(CLEARED_TABLES, object : DatabaseCallback(VERSION, 0) {
            // onConfigure reaches RoomOpenHelper before the file is created or opened.
            override fun onConfigure(db: SupportSQLiteDatabase) = room.onConfigure(db)
            override fun onCreate(db: SupportSQLiteDatabase) = room.onCreate(db)
            override fun onOpen(db: SupportSQLiteDatabase) = room.onOpen(db)
            // RoomOpenHelper runs the builder's migrations from oldVersion to newVersion, which
            // here means MIGRATION_1_2 for 1 to 2. With no migration path and no destructive
            // fallback set in TunesDatabase.build, it throws IllegalStateException.
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = room.onUpgrade(db, oldVersion, newVersion)
            // RoomOpenHelper treats a downgrade like an upgrade, so a file at a higher version
            // opens only if a migration from that version back to 2 is registered.
            override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = room.onDowngrade(db, oldVersion, newVersion)
        })
        // The helper takes its name from config (tunes.db when built by TunesDatabase.build) and
        // its version from the callback. Opening waits until a readable or writable database is
        // first asked for.
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * The empty maps mean there are no shadow tables and no views, so observers can watch any of
     * TABLES.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, emptyMap(), emptyMap(), *TABLES)

    override fun clearAllTables() {
        // Runs in a single transaction, so a failing DELETE leaves every table as it was. The
        // tables themselves and their AUTOINCREMENT counters remain.
        runInTransaction { TABLES.forEach { openHelper.writableDatabase.execSQL("DELETE FROM `$it`") } }
    }

    companion object {
        /**
         * A file at version 1 makes the helper call onUpgrade(1, 2), and a new file is created and
         * stamped with version 2.
         */
        const val VERSION = 2
        /**
         * Written into the master table of each new file and compared on every later open.
         */
        const val IDENTITY_HASH = "4f1c2a7e9b3d5c6a8e0f1b2d3c4a5e6f"
        /**
         * Fifteen names in the same order as SCHEMA's fifteen statements, so every table appears
         * in both lists.
         */
        val TABLES = arrayOf(
            "countries", "exceptions", "circuit", "navigation", "file", "start", "dub", "radio", "sequence", "settings",
            "equalizer", "traffic", "store", "suppress", "home_screen",
        )

        /** The tables that an upgrade empties before Room migrates. */
        val CLEARED_TABLES = setOf("dub", "radio", "sequence")

        /** Version 2 keeps the schema of version 1 and adds the tables that a version-1 file lacks. */
        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // IF NOT EXISTS leaves any table that version 1 already has untouched, columns and
            // rows included, so only absent tables are created. For example, a file holding just
            // countries gains the other fourteen.
            override fun migrate(db: SupportSQLiteDatabase) = SCHEMA.forEach(db::execSQL)
        }
        /**
         * Each statement keys its table on action_alarm_notification_dismiss. Every table except
         * settings uses AUTOINCREMENT, which the inserters' nullif(?, 0) relies on. Settings takes
         * its key as given and lays out its columns in SETTINGS_COLUMNS order.
         */
        val SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS `countries` (`action_alarm_notification_dismiss` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `custom_radios` TEXT, `artist_display_name` TEXT, `extra_calendar_id` TEXT, `error_description` TEXT, `alarm_start` TEXT, `artist_artwork` TEXT, `team_name` TEXT, `artist_name` INTEGER NOT NULL, `country_preferences` TEXT, `country_station` INTEGER NOT NULL, `country_type` INTEGER NOT NULL, `add_event_reminder` INTEGER NOT NULL, `add_program_reminder` TEXT, `rate_yes` TEXT)",
            "CREATE TABLE IF NOT EXISTS `exceptions` (`action_alarm_notification_dismiss` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backups` TEXT, `filter_selected_origin` TEXT, `genre_id` INTEGER NOT NULL, `add_event_reminder` INTEGER NOT NULL, `add_program_reminder` TEXT, `hardware_model` INTEGER NOT NULL, `image_id` INTEGER NOT NULL, `times` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `circuit` (`action_alarm_notification_dismiss` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `problem` INTEGER NOT NULL, `add_event_reminder` INTEGER NOT NULL, `computed` INTEGER NOT NULL, `team_name` TEXT, `stopped` TEXT, `add_program_reminder` TEXT)",
            "CREATE TABLE IF NOT EXISTS `navigation` (`action_alarm_notification_dismiss` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `changed` INTEGER NOT NULL, `address` TEXT, `burst` INTEGER NOT NULL, `add_event_reminder` INTEGER NOT NULL, `add_program_reminder` TEXT)",
            "CREATE TABLE IF NOT EXISTS `file` (`action_alarm_notification_dismiss` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `add_favorite` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, `clicked` REAL NOT NULL, `device` REAL NOT NULL, `dismiss` TEXT, `edit` REAL, `enabled` REAL, `format` REAL, `history` REAL, `image` REAL, `hardware_model` INTEGER NOT NULL, `add_program_reminder` TEXT)",
            "CREATE TABLE IF NOT EXISTS `start` (`action_alarm_notification_dismiss` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `blurred` INTEGER NOT NULL, `add_event_reminder` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `add_program_reminder` TEXT)",
            "CREATE TABLE IF NOT EXISTS `dub` (`action_alarm_notification_dismiss` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filter_selected_origin` TEXT, `genre_id` INTEGER NOT NULL, `add_event_reminder` INTEGER NOT NULL, `add_program_reminder` TEXT, `hardware_model` INTEGER NOT NULL, `image_id` INTEGER NOT NULL, `airplay` TEXT)",
            "CREATE TABLE IF NOT EXISTS `radio` (`action_alarm_notification_dismiss` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filter_selected_origin` TEXT, `genre_id` INTEGER NOT NULL, `sleep` TEXT, `preferences` TEXT, `add_event_reminder` INTEGER NOT NULL, `add_program_reminder` TEXT, `hardware_model` INTEGER NOT NULL, `image_id` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `sequence` (`action_alarm_notification_dismiss` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filter_selected_origin` TEXT, `genre_id` INTEGER NOT NULL, `add_program_reminder` TEXT, `identify` TEXT, `inserted` INTEGER, `integrity` INTEGER, `production` INTEGER, `retail` TEXT, `yesterday` TEXT, `add_event_reminder` INTEGER NOT NULL, `hardware_model` INTEGER NOT NULL, `image_id` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `settings` (`action_alarm_notification_dismiss` INTEGER NOT NULL, `add_event_reminder` INTEGER NOT NULL, `add_program_reminder` TEXT, `downloaddisable` TEXT, `downloadlinks` TEXT, `stationsfavorites_timestamp` INTEGER, `calendarsfavorites_timestamp` INTEGER, `calendarserror` INTEGER, `calendarspreference` TEXT, `calendarsplayer` INTEGER, `citiesfavorites_timestamp` INTEGER, `citiesbirth` INTEGER, `citiesfailed` INTEGER, `citiesfilter` INTEGER, `citiesbirth_city` INTEGER, `citiesnext` INTEGER, `citiesoperations` INTEGER, `citiesprev` INTEGER, `citiesstartup` INTEGER, `citiessaw_radios_page` TEXT, `citiesappId` TEXT, `attributesfavorites_timestamp` INTEGER, `attributesplayer` INTEGER, `attributesterms` INTEGER, `attributesaction` INTEGER, `attributescounter` INTEGER, `attributesduration` INTEGER, `attributesfavorite` REAL, `attributesgenre` INTEGER, `attributesmedium` INTEGER, `attributesnetwork` INTEGER, `attributesnotify` INTEGER, `attributesplayable` INTEGER, `attributessearch` INTEGER, `attributessubscription` REAL, `attributesadded_tracks` INTEGER, `attributesauto_reverse` REAL, `attributeshome_entertainment` INTEGER, `attributesplay_by_play` INTEGER, `attributestango` INTEGER, `attributesaudio_codec` INTEGER, `attributesnational_sources` INTEGER, `attributestempo` INTEGER, `attributestrue_crime` INTEGER, `customfavorites_timestamp` INTEGER, `customdescription` INTEGER, `customepisodes` INTEGER, `customteams` INTEGER, `customextra` INTEGER, `customtoggled` INTEGER, `customindicator` INTEGER, `customlocale` INTEGER, `custommusic` INTEGER, `customoperation` INTEGER, `customorigin` REAL, `customscreen` INTEGER, `customuser` TEXT, `customorchestral` INTEGER, `programmingfavorites_timestamp` INTEGER, `programmingglobal` INTEGER, `programmingprev_sport` INTEGER, `programmingmodel` INTEGER, `programmingsports` INTEGER, `programmingsummary` INTEGER, `programmingfulfilled` INTEGER, `messagefavorites_timestamp` INTEGER, `messagedisconnected` INTEGER, `messagereminder` INTEGER, `awardfavorites_timestamp` INTEGER, `awardsolutions` INTEGER, `awardsuite` INTEGER, `awardbackup_frequency` INTEGER, `awardcontraption` INTEGER, `awardcoordinate` INTEGER, `awardencoding` INTEGER, `awardevent_type` INTEGER, `awardjunk_files` INTEGER, `awardmiles` INTEGER, `awardperformance` INTEGER, `awardqueries` INTEGER, `awardreception` INTEGER, `awardtarget` INTEGER, `awardtransition` INTEGER, `awardtruncation` INTEGER, `awardsound_analysis` INTEGER, `swingfavorites_timestamp` INTEGER, `swingam_radio` TEXT, `swingcharacteristic` TEXT, `swinglisten_everywhere` TEXT, PRIMARY KEY(`action_alarm_notification_dismiss`))",
            "CREATE TABLE IF NOT EXISTS `equalizer` (`action_alarm_notification_dismiss` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filter_selected_origin` TEXT, `genre_id` INTEGER NOT NULL, `add_program_reminder` TEXT, `artwork` TEXT, `ignore` TEXT, `add_event_reminder` INTEGER NOT NULL, `hardware_model` INTEGER NOT NULL, `image_id` INTEGER NOT NULL, `share` TEXT)",
            "CREATE TABLE IF NOT EXISTS `traffic` (`action_alarm_notification_dismiss` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filter_selected_origin` TEXT, `genre_id` INTEGER NOT NULL, `add_event_reminder` INTEGER NOT NULL, `add_program_reminder` TEXT, `hardware_model` INTEGER NOT NULL, `image_id` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `store` (`action_alarm_notification_dismiss` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `add_event_reminder` INTEGER NOT NULL, `bundle` TEXT, `delete` TEXT, `details` INTEGER, `dividers` TEXT, `item` INTEGER, `searched` INTEGER NOT NULL, `external` INTEGER NOT NULL, `headline` INTEGER NOT NULL, `started` TEXT, `hardware_model` INTEGER NOT NULL, `add_program_reminder` TEXT)",
            "CREATE TABLE IF NOT EXISTS `suppress` (`action_alarm_notification_dismiss` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filter_selected_origin` TEXT, `genre_id` INTEGER NOT NULL, `breach_report` INTEGER NOT NULL, `add_event_reminder` INTEGER NOT NULL, `add_program_reminder` TEXT, `hardware_model` INTEGER NOT NULL, `image_id` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `home_screen` (`action_alarm_notification_dismiss` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sans_serif_medium` INTEGER NOT NULL, `filter_selected_origin` TEXT, `genre_id` INTEGER NOT NULL, `add_event_reminder` INTEGER NOT NULL, `add_program_reminder` TEXT, `hardware_model` INTEGER NOT NULL, `image_id` INTEGER NOT NULL)",
        )
    }
}
