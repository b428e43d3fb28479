/*
 * Tests the Room DAOs of TunesDatabase against a database built for each test and closed after it.
 * The tests cover inserts returning row ids from 1, lookups by id and by nearest time or genre,
 * and marking rows as sent. They also cover paged reads where -1 lifts the limit, deletes by age,
 * sent state and id list, ignore versus replace on a taken key, rollback of a failed list insert,
 * and the schema upgrade. Each DAO call runs on another thread through offMain. The factory
 * helpers fix every field except id, time, genre and the sent flag, so assertEquals compares whole
 * rows with known values.
 */
package com.appgeneration.mytunerlib

import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import app.database2.NavigationEntity
import app.entity.Entity
import app.startup.AppInitializer
import app.sync.model.Payload
import app.sync.model.SensorReading
import app.sync.model.SyncRecord
import app.sync.model.SyncSettings
import app.awards.AwardSettings
import app.calendar.CalendarSettings
import app.custom.CustomSettings
import app.download.DownloadSettings
import app.messages.MessageSettings
import app.model.CitySettings
import app.programming.ProgrammingSettings
import app.stations.StationSettings
import app.swing.SwingSettings
import entities.TrafficEntity
import entity.HomeScreen
import model.SuppressEntity
import models.StoreEntity
import equalizer.EqualizerEntity
import dub.DubItem
import entities.SequenceEntity
import entity.RadioEntity
import entity.ExceptionEntity
import model.BreachReport
import model.CountryEntity
import model.ImageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import records.CircuitRecord
import types.CircuitType
import types.CircuitTypeConstants.first
import types.CircuitTypeConstants.second
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/** Runs a block off the main thread, where Room allows queries, as the app's callers do. */
fun <T> offMain(block: () -> T): T =
    try {
        // A new single-thread executor per call, and get blocks until the block finishes.
        Executors.newSingleThreadExecutor().submit(block).get()
    } catch (e: ExecutionException) {
        // Rethrows the block's own exception instead of the ExecutionException wrapper, so
        // assertThrows sees the real type.
        throw e.cause!!
    }

/**
 * Casts each row to Payload and keeps its id, so order can be compared without building whole
 * rows.
 */
fun ids(rows: List<*>) = rows.map { (it as Payload).id }

@RunWith(RobolectricTestRunner::class)
class TunesDatabaseTest {
    /**
     * JUnit creates one instance per test, so each test gets its own database handle, which close
     * shuts afterwards.
     */
    private val db = TunesDatabase.build(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    private fun country(id: Long, time: Long) =
        CountryEntity(id, "radios", null, null, null, null, null, "team", 7, null, true, false, time, "p", null)

    /**
     * sent defaults to false, and rows touched by the marking queries read back with it true.
     */
    private fun exception(id: Long, time: Long, genre: Long, sent: Boolean = false) =
        ExceptionEntity(id, null, "origin", genre, time, "p", sent, ImageType(2), BreachReport(3))

    /**
     * type may be null here, and a null type makes insertAll throw, which the rollback test relies
     * on.
     */
    private fun circuit(id: Long, time: Long, type: CircuitType?) = CircuitRecord(id, 4, time, type, "n", null, "p")

    private fun reading(id: Long, createdAt: Long, alarm: Long, label: String? = null) =
        SensorReading(id, createdAt, alarm, 1.5, 2.5, label, null, 0.5f, null, null, null, false, null)

    private fun start(id: Long, time: Long) = Entity(id, 3, time, true, null)

    private fun dub(id: Long, time: Long, genre: Long, sent: Boolean = false) =
        DubItem(id, "origin", genre, time, null, sent, ImageType(1), arrayListOf("a", "b"))

    private fun radio(id: Long, time: Long, genre: Long, sent: Boolean = false) =
        RadioEntity(id, "origin", genre, "s", null, time, null, sent, ImageType(1))

    private fun record(id: Long, time: Long) = SyncRecord(
        time, DownloadSettings("d", null), StationSettings(true), CalendarSettings(1, 2, "p", true),
        CitySettings(true, 3, 4, 5, 6, 7, 8, 9, 10, "s", null),
        SyncSettings(true, 11, false, 12, 13, 14, 1.5f, 15, 16, 17, null, 18, 19, 2.5f, 20, 3.5f, 21, 22, true, 23, 24, 25, 26),
        CustomSettings(true, false, 27, true, 28, 29, 30, 31, 32, 33, 4.5f, 34, "u", 35),
        ProgrammingSettings(true, 36, false, 37, 38, true, false), MessageSettings(39, 40, true),
        AwardSettings(true, 41, false, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55), SwingSettings(false, "a", null, "l"),
    ).copy(id = id)

    private fun equalizer(id: Long, time: Long, genre: Long, sent: Boolean = false) =
        EqualizerEntity(id, "origin", genre, null, "art", "ignore", time, sent, ImageType(1), null)

    private fun traffic(id: Long, time: Long, genre: Long) = TrafficEntity(id, "origin", genre, time, null, false, ImageType(1))

    /**
     * external is the value that the nearest-store lookups measure against.
     */
    private fun store(id: Long, external: Long, sent: Boolean = false) =
        StoreEntity(id, 5, "b", "d", null, "v", 7L, 8, external, true, null, sent, "p")

    private fun suppress(id: Long, time: Long, genre: Long, sent: Boolean = false) =
        SuppressEntity(id, "origin", genre, BreachReport(2), time, null, sent, ImageType(1))

    private fun home(id: Long, time: Long, genre: Long) = HomeScreen(id, 4, "origin", genre, time, null, false, ImageType(1))

    private fun sequence(id: Long, time: Long, genre: Long, sent: Boolean = false) =
        SequenceEntity(id, "origin", genre, null, "i", 4L, null, 5, null, null, time, sent, ImageType(1))

    @Test
    fun theAppBuildsItsDatabaseAtStartUp() {
        val app = RuntimeEnvironment.getApplication()
        val runner = AppInitializer(app)
        runner.discoverManifestEntries(app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData)
        // mInitialized holds what TunesDatabaseInitializer created, which is the database the app
        // builds at start-up.
        val db = runner.mInitialized[TunesDatabaseInitializer::class.java] as TunesDatabase
        // Inserting with id 0 lets the database assign 1, and the read returns that row.
        assertEquals(listOf(country(1, 5)), offMain { db.countryDao().insert(country(0, 5)); db.countryDao().getWithLimit(9) })
        db.close()
    }

    @Test
    fun countries() = offMain {
        val dao = db.countryDao()
        // insertAll returns the new ids in list order.
        assertEquals(listOf(1L, 2L), dao.insertAll(listOf(country(0, 90), country(0, 120))))
        assertEquals(3L, dao.insert(country(0, 300)))
        assertEquals(country(1, 90), dao.getByKey(1))
        // Times are 90, 120 and 300: 90 lies 10 from 100 and 120 lies 20, so row 1 is nearest.
        assertEquals(country(1, 90), dao.findNearestByAddEventReminder(100))
        assertEquals(1, dao.update(country(2, 200)))
        // update rewrote row 2 to time 200, the nearest of 90, 200 and 300 to 210.
        assertEquals(country(2, 200), dao.getNearestInTransaction(210, ""))
        assertEquals(2, dao.getWithLimitInTransaction(2).size)
        // Of ids 3 and 9 only 3 exists, so one row goes.
        assertEquals(1, dao.deleteByKeys(arrayListOf(3L, 9L)))
        // Only row 1 at 90 is older than 100.
        assertEquals(1, dao.deleteOlderThan(100))
        assertEquals(country(2, 200), dao.getEntity(0, ""))
    }

    @Test
    fun exceptions() = offMain {
        val dao = db.exceptionDao()
        assertEquals(listOf(1L, 2L, 3L), dao.insertAll(listOf(exception(0, 90, 5), exception(0, 120, 9), exception(0, 300, 20))))
        assertEquals(exception(1, 90, 5), dao.getExceptionById(1))
        // Newest time first, cut to the limit: 300 and 120.
        assertEquals(listOf(3L, 2L), ids(dao.getLatestExceptions(2)))
        // Marks rows 2 and 3 as sent, so the next query returns only the unmarked row 1 and later
        // reads show sent as true.
        assertEquals(2, dao.markHardwareModelByIds(arrayListOf(2L, 3L)))
        assertEquals(listOf(exception(1, 90, 5)), dao.getExceptionsByHardwareModel(9))
        // Genres are 5, 9 and 20, and 9 is nearest to 8.
        assertEquals(exception(2, 120, 9, true), dao.getClosestByOriginAndGenre(8, "origin"))
        assertEquals(exception(3, 300, 20, true), dao.loadException(2, "origin"))
        // Row 1 reads back below with time 95 and genre 6.
        assertEquals(1, dao.deleteOne(exception(1, 95, 6)))
        assertEquals(exception(1, 95, 6), dao.getClosestByGenre(4))
        // Row 2 is the one removed here, since row 1 is still there for deleteById(100) to take,
        // and row 3 then goes by id.
        assertEquals(1, dao.removeById(200))
        assertEquals(1, dao.deleteById(100))
        assertEquals(1, dao.deleteAllByIds(arrayListOf(3L)))
        // A limit of -1 means no limit in SQLite, so an empty list means no rows remain.
        assertTrue(dao.getLatestExceptions(-1).isEmpty())
    }

    @Test
    fun circuit() = offMain {
        val dao = db.circuitDao()
        assertEquals(listOf(1L, 2L), dao.insertAll(listOf(circuit(0, 90, first), circuit(0, 120, second))))
        // assertSame checks that the stored type reads back as the very same constant instance.
        assertSame(second, (dao.findById(2) as CircuitRecord).type)
        assertEquals(1, dao.update(circuit(1, 95, second)))
        assertSame(second, dao.findNearestByReminder(100).type)
        assertEquals(listOf(1L, 2L), ids(dao.loadWithLimit(9)))
        // Row 1 at 95 is older than 100, while row 2 at 120 is not.
        assertEquals(1, dao.deleteById(100))
        assertEquals(1, dao.deleteByIds(arrayListOf(2L)))
        assertTrue(dao.findWithLimit(-1).isEmpty())
    }

    @Test
    fun navigation() = offMain {
        val dao = db.navigationDao()
        val row = NavigationEntity(1, 1, arrayListOf("a", "b"), 7, 90, null)
        assertEquals(1L, dao.insert(row))
        // An upsert of id 0 inserts a row and takes the next id, 2.
        assertEquals(2L, dao.upsert(NavigationEntity(0, 2, arrayListOf(), 8, 120, "x")))
        assertEquals(row, dao.findById(1))
        // The empty address list reads back empty, not null.
        assertEquals(arrayListOf<String>(), dao.findClosestNavigation(130).address)
        assertEquals(1, dao.update(row.copy(burst = 9)))
        // Row 1 comes back with the updated burst.
        assertEquals(row.copy(burst = 9), dao.findClosest(0, ""))
        // Both rows come back, ids ascending.
        assertEquals(listOf(1L, 2L), ids(dao.getFirstInTransaction(9)))
        assertEquals(1, dao.deleteById(100))
        assertEquals(1, dao.deleteByIds(arrayListOf(2L)))
        assertTrue(dao.getFirst(-1).isEmpty())
    }

    @Test
    fun file() = offMain {
        val dao = db.fileDao()
        assertEquals(listOf(1L, 2L, 3L), dao.insertAll(listOf(reading(0, 10, 1000), reading(0, 20, 1300), reading(0, 30, 1600))))
        assertEquals(reading(1, 10, 1000), dao.getById(1))
        // Alarms are 1000, 1300 and 1600, and 1300 is nearest to 1200.
        assertEquals(reading(2, 20, 1300), dao.getNearest(1200))
        // Marks readings 2 and 3, so the batch query returns only reading 1.
        assertEquals(2, dao.markByIds(arrayListOf(2L, 3L)))
        assertEquals(listOf(reading(1, 10, 1000)), dao.loadBatch(9))
        // Row 1 then reads back carrying the label.
        assertEquals(1, dao.delete(reading(1, 10, 1000, "label")))
        assertEquals(reading(1, 10, 1000, "label"), dao.getNearestAt(900, ""))
        assertEquals(1, dao.removeById(25))
        assertEquals(1, dao.deleteById(1300))
        assertEquals(1, dao.deleteByIds(arrayListOf(3L)))
        assertTrue(dao.getLimited(-1).isEmpty())
    }

    @Test
    fun start() = offMain {
        val dao = db.startDao()
        assertEquals(listOf(1L, 2L), dao.insertAll(listOf(start(0, 90), start(0, 120))))
        assertEquals(start(1, 90), dao.getById(1))
        // Times are 90 and 120, and 120 is nearer to 200.
        assertEquals(start(2, 120), dao.getNearestAt(200, ""))
        assertEquals(1, dao.delete(start(1, 95)))
        // Rows come back with row 1 now at time 95.
        assertEquals(listOf(start(1, 95), start(2, 120)), dao.loadBatch(9))
        // Row 1 at 95 goes by age, and row 2 at 120 goes by id.
        assertEquals(1, dao.deleteById(100))
        assertEquals(1, dao.deleteByIds(arrayListOf(2L)))
        assertTrue(dao.getLimited(-1).isEmpty())
    }

    @Test
    fun deletingByAgeKeepsTheRowAtTheThreshold() = offMain {
        val dao = db.countryDao()
        dao.insertAll(listOf(country(0, 99), country(0, 100)))
        // The row at 99 goes and the row at 100 stays, because only strictly older rows are
        // deleted.
        assertEquals(1, dao.deleteOlderThan(100))
        assertEquals(listOf(country(2, 100)), dao.getWithLimit(-1))
    }

    @Test
    fun insertSkipsATakenKeyAndInsertOrReplaceReplacesIt() = offMain {
        val dao = db.startDao()
        assertEquals(5L, dao.insert(start(5, 1)))
        // -1 is what Room's insert returns when the conflict strategy ignores the row, and the
        // stored row is left untouched.
        assertEquals(-1L, dao.insert(start(5, 2)))
        assertEquals(start(5, 1), dao.getById(5))
        // Replace returns the existing id, and the row now carries time 3.
        assertEquals(5L, dao.insertOrReplace(start(5, 3)))
        assertEquals(start(5, 3), dao.getById(5))
    }

    @Test
    fun anInsertThatFailsMidListRollsBackTheWholeList() = offMain {
        val dao = db.circuitDao()
        // The null type in the second row throws during the list insert, and since the table is
        // empty afterwards, the first row was rolled back too.
        assertThrows(NullPointerException::class.java) { dao.insertAll(listOf(circuit(0, 1, first), circuit(0, 2, null))) }
        assertTrue(dao.findWithLimit(-1).isEmpty())
    }

    @Test
    fun dub() = offMain {
        val dao = db.dubDao()
        // insertAll gives ids 1 to 3, and listLatest(2) returns the two newest rows, 300 then 120.
        assertEquals(listOf(1L, 2L, 3L), dao.insertAll(listOf(dub(0, 90, 5), dub(0, 120, 9), dub(0, 300, 20))))
        assertEquals(dub(1, 90, 5), dao.findById(1))
        assertEquals(listOf(3L, 2L), ids(dao.listLatest(2)))
        // Rows 2 and 3 become sent, so listByHardwareModel returns only row 1.
        assertEquals(2, dao.updateHardwareModelByIds(arrayListOf(2L, 3L)))
        assertEquals(listOf(dub(1, 90, 5)), dao.listByHardwareModel(9))
        assertEquals(dub(2, 120, 9, true), dao.findClosestByOriginAndGenre(8, "origin"))
        assertEquals(dub(3, 300, 20, true), dao.findWithTransaction(1, "origin"))
        assertEquals(1, dao.delete(dub(1, 95, 6)))
        // upsert on the existing id 1 returns 1 and rewrites its genre to 7, the nearest to 4 of
        // 7, 9 and 20.
        assertEquals(1L, dao.upsert(dub(1, 95, 7)))
        assertEquals(dub(1, 95, 7), dao.findClosestByGenre(4))
        assertEquals(1, dao.clearById(200))
        assertEquals(1, dao.deleteById(100))
        assertEquals(1, dao.deleteByIds(arrayListOf(3L)))
        assertTrue(dao.listLatest(-1).isEmpty())
    }

    @Test
    fun dubDeletesTouchOnlyDub() = offMain {
        db.exceptionDao().insertOne(exception(0, 50, 1, sent = true))
        db.dubDao().insertAll(listOf(dub(0, 50, 1, sent = true), dub(0, 60, 1)))
        // Both dub rows are older than 100, yet clearById removes one and leaves the other for
        // deleteById, while the sent exception row at time 50 survives both dub deletes.
        assertEquals(1, db.dubDao().clearById(100))
        assertEquals(1, db.dubDao().deleteById(100))
        assertEquals(1, db.exceptionDao().getLatestExceptions(9).size)
    }

    @Test
    fun radio() = offMain {
        val dao = db.radioDao()
        // upsertAll into an empty table assigns ids 1 to 3.
        assertEquals(listOf(1L, 2L, 3L), dao.upsertAll(listOf(radio(0, 90, 5), radio(0, 120, 9), radio(0, 300, 20))))
        assertEquals(radio(1, 90, 5), dao.findByDismissId(1))
        assertEquals(listOf(3L, 2L), ids(dao.getLatest(2)))
        // Rows 2 and 3 are marked, and they read back as sent below.
        assertEquals(2, dao.setHardwareModelForIds(arrayListOf(2L, 3L)))
        assertEquals(listOf(radio(1, 90, 5)), dao.getByHardwareModel(9))
        assertEquals(radio(2, 120, 9, true), dao.findClosestGenreByOrigin(8, "origin"))
        assertEquals(radio(3, 300, 20, true), dao.findBySearch(1, "origin"))
        assertEquals(1, dao.delete(radio(1, 95, 6)))
        assertEquals(1L, dao.replace(radio(1, 95, 7)))
        assertEquals(radio(1, 95, 7), dao.findClosestGenre(4))
        // Row 2 is the one removed here, because row 1 at 95 must remain for deleteOlderThan(100).
        assertEquals(1, dao.deleteOlderThanForHardware(200))
        assertEquals(1, dao.deleteOlderThan(100))
        assertEquals(1, dao.deleteByIds(arrayListOf(3L)))
        assertTrue(dao.getLatest(-1).isEmpty())
    }

    @Test
    fun sequence() = offMain {
        val dao = db.sequenceDao()
        assertEquals(listOf(1L, 2L), dao.insertAll(listOf(sequence(0, 90, 5), sequence(0, 120, 9))))
        // A single insert continues the sequence at 3.
        assertEquals(3L, dao.insert(sequence(0, 300, 20)))
        assertEquals(sequence(1, 90, 5), dao.findById(1))
        assertEquals(listOf(3L, 2L), ids(dao.listLatest(2)))
        assertEquals(2, dao.setHardwareModelByIds(arrayListOf(2L, 3L)))
        assertEquals(listOf(sequence(1, 90, 5)), dao.listByHardwareModel(9))
        assertEquals(sequence(2, 120, 9, true), dao.findNearestByGenreAndOrigin(8, "origin"))
        assertEquals(sequence(3, 300, 20, true), dao.findByOriginAndImage(1, "origin"))
        assertEquals(1, dao.delete(sequence(1, 95, 6)))
        assertEquals(1L, dao.update(sequence(1, 95, 7)))
        assertEquals(sequence(1, 95, 7), dao.findNearestByGenre(4))
        assertEquals(1, dao.deleteByAlarmId(200))
        assertEquals(1, dao.deleteById(100))
        assertEquals(1, dao.deleteAllByIds(arrayListOf(3L)))
    }

    @Test
    fun anUpgradeEmptiesTheListedTablesSkippingAMissingOneAndKeepsTheRest() {
        // One row goes into each of radio and country before the upgrade.
        offMain { db.radioDao().insert(radio(0, 1, 1)); db.countryDao().insert(country(0, 1)) }
        // Closed so that the raw SQLite connection below can edit the file.
        db.close()
        val app = RuntimeEnvironment.getApplication()
        SQLiteDatabase.openDatabase(app.getDatabasePath(TunesDatabase.NAME).path, null, SQLiteDatabase.OPEN_READWRITE).use {
            // Room keeps its schema version in SQLite's user_version, so 1 sends the next build
            // through the upgrade path.
            it.version = 1
            // With dub gone, the upgrade must still succeed, and dub is usable again afterwards.
            it.execSQL("DROP TABLE dub")
        }
        val upgraded = TunesDatabase.build(app)
        offMain {
            // Radio is emptied while country keeps its row.
            assertTrue(upgraded.radioDao().getLatest(9).isEmpty())
            // The country row keeps id 1 and time 1 across the upgrade.
            assertEquals(listOf(country(1, 1)), upgraded.countryDao().getWithLimit(9))
            // dub takes rows again after the upgrade, starting from id 1.
            assertEquals(1L, upgraded.dubDao().insert(dub(0, 1, 1)))
        }
        upgraded.close()
    }

    @Test
    fun settings() = offMain {
        val dao = db.settingDao()
        assertEquals(listOf(1L, 2L), dao.insertAll(listOf(record(1, 90), record(2, 120))))
        assertEquals(record(1, 90), dao.getSettingByDismiss(1))
        assertEquals(record(2, 120), dao.findClosestSetting(200))
        assertEquals(1, dao.deleteSetting(record(1, 95)))
        assertEquals(record(1, 95), dao.getSettingByReminder(90, ""))
        assertEquals(2, dao.getSettingsPage(9).size)
        assertEquals(0, dao.deleteMany(arrayListOf(1L)))
        assertEquals(1, dao.deleteById(100))
        assertEquals(1, dao.deleteByIds(arrayListOf(2L)))
        assertTrue(dao.getSettingsLimit(-1).isEmpty())
    }

    @Test
    fun aSettingsRowWithNullGroupsReadsBack() = offMain {
        // Every optional group is null, and the row must still read back equal.
        val row = SyncRecord(7, 1, null, null, null, null, null, null, null, null, null, null, null)
        assertEquals(7L, db.settingDao().insertSetting(row))
        assertEquals(row, db.settingDao().getSettingByDismiss(7))
    }

    @Test
    fun insertSettingSkipsATakenKeyAndUpdateSettingReplacesIt() = offMain {
        val dao = db.settingDao()
        assertEquals(1156L, dao.insertSetting(record(1156, 1)))
        // insertSetting ignores a taken key with -1, while updateSetting replaces the row and
        // returns its id.
        assertEquals(-1L, dao.insertSetting(record(1156, 2)))
        assertEquals(record(1156, 1), dao.getSettingByDismiss(1156))
        assertEquals(1156L, dao.updateSetting(record(1156, 2)))
        assertEquals(record(1156, 2), dao.getSettingByDismiss(1156))
    }

    @Test
    fun equalizer() = offMain {
        val dao = db.equalizerDao()
        assertEquals(listOf(1L, 2L), dao.insertAll(listOf(equalizer(0, 90, 5), equalizer(0, 120, 9))))
        assertEquals(3L, dao.insertEqualizer(equalizer(0, 300, 20)))
        assertEquals(equalizer(1, 90, 5), dao.findByActionId(1))
        assertEquals(listOf(3L, 2L), ids(dao.getLatest(2)))
        assertEquals(2, dao.setHardwareModelForIds(arrayListOf(2L, 3L)))
        assertEquals(listOf(equalizer(1, 90, 5)), dao.getByHardwareModel(9))
        assertEquals(equalizer(2, 120, 9, true), dao.findClosestGenreByOrigin(8, "origin"))
        assertEquals(equalizer(3, 300, 20, true), dao.loadInTransaction(1, "origin"))
        // updateEqualizer returns the one row it changed, and replaceEqualizer then returns id 1.
        assertEquals(1, dao.updateEqualizer(equalizer(1, 95, 6)))
        assertEquals(1L, dao.replaceEqualizer(equalizer(1, 95, 7)))
        assertEquals(equalizer(1, 95, 7), dao.findClosestGenre(4))
        assertEquals(1, dao.deleteByGenreId(200))
        assertEquals(1, dao.deleteById(100))
        assertEquals(1, dao.deleteByIds(arrayListOf(3L)))
    }

    @Test
    fun traffic() = offMain {
        val dao = db.trafficDao()
        assertEquals(listOf(1L, 2L), dao.insertAll(listOf(traffic(0, 90, 5), traffic(0, 120, 9))))
        assertEquals(3L, dao.insertItem(traffic(0, 300, 20)))
        assertEquals(90L, (dao.findById(1) as TrafficEntity).eventReminder)
        assertEquals(listOf(3L, 2L), ids(dao.listRecent(2)))
        assertEquals(2, dao.setHardwareForIds(arrayListOf(2L, 3L)))
        assertEquals(listOf(1L), ids(dao.listByHardwareModel(9)))
        // Genres are 5, 9 and 20, which makes row 2 nearest to genre 8.
        assertEquals(2L, dao.findClosestInOrigin(8, "origin").id)
        assertEquals(3L, dao.findFirstInTransaction(1, "origin").id)
        assertEquals(1, dao.updateItem(traffic(1, 95, 6)))
        assertEquals(1L, dao.insertOrReplaceItem(traffic(1, 95, 7)))
        // After the replace, row 1 has genre 7, the nearest to 4.
        assertEquals(7L, (dao.findClosestGenre(4) as TrafficEntity).genreId)
        assertEquals(1, dao.deleteByKey(200))
        assertEquals(1, dao.deleteById(100))
        assertEquals(1, dao.deleteByIds(arrayListOf(3L)))
    }

    @Test
    fun store() = offMain {
        val dao = db.storeDao()
        assertEquals(listOf(1L, 2L), dao.insertAll(listOf(store(0, 90), store(0, 120))))
        assertEquals(3L, dao.insertStore(store(0, 300)))
        assertEquals(store(1, 90), dao.getStoreById(1))
        // Marks stores 2 and 3, so getRecentStores finds only store 1.
        assertEquals(2, dao.setHardwareModelForAll(arrayListOf(2L, 3L)))
        assertEquals(listOf(store(1, 90)), dao.getRecentStores(9))
        // External values are 90, 120 and 300: 120 is nearest to 110, and row 2 reads back marked
        // as sent.
        assertEquals(store(2, 120, true), dao.findClosestStore(110, ""))
        assertEquals(1, dao.updateStore(store(1, 95)))
        // Replacing row 1 with external 96 returns its id.
        assertEquals(1L, dao.insertOrReplaceStore(store(1, 96)))
        assertEquals(store(1, 96), dao.findStore(0, ""))
        assertEquals(1, dao.deleteByKey(200))
        assertEquals(1, dao.deleteById(100))
        assertEquals(1, dao.deleteAll(arrayListOf(3L)))
        assertTrue(dao.getStores(-1).isEmpty())
    }

    @Test
    fun suppress() = offMain {
        val dao = db.suppressDao()
        assertEquals(listOf(1L, 2L, 3L), dao.insertAll(listOf(suppress(0, 90, 5), suppress(0, 120, 9), suppress(0, 300, 20))))
        assertEquals(suppress(1, 90, 5), dao.findByAction(1))
        // Newest first by time: 300, then 120.
        assertEquals(listOf(3L, 2L), ids(dao.findLatest(2)))
        assertEquals(2, dao.setHardwareModelForActions(arrayListOf(2L, 3L)))
        assertEquals(listOf(suppress(1, 90, 5)), dao.findByHardwareModel(9))
        assertEquals(suppress(2, 120, 9, true), dao.findNearestByOrigin(8, "origin"))
        assertEquals(suppress(3, 300, 20, true), dao.findOne(1, "origin"))
        assertEquals(1, dao.update(suppress(1, 95, 6)))
        assertEquals(1L, dao.replace(suppress(1, 95, 7)))
        assertEquals(suppress(1, 95, 7), dao.findNearestGenre(4))
        assertEquals(1, dao.deleteByGenre(200))
        assertEquals(1, dao.deleteByAction(100))
        assertEquals(1, dao.deleteAllByAction(arrayListOf(3L)))
    }

    @Test
    fun homeScreen() = offMain {
        val dao = db.homeScreenDao()
        assertEquals(listOf(1L, 2L), dao.insertAll(listOf(home(0, 90, 5), home(0, 120, 9))))
        assertEquals(3L, dao.insert(home(0, 300, 20)))
        // ImageType reads back as an equal value, so its column conversion round-trips.
        assertEquals(ImageType(1), (dao.getById(1) as HomeScreen).imageId)
        assertEquals(2, dao.mark(arrayListOf(2L, 3L)))
        // Rows 2 and 3 are marked, which leaves only row 1 unmarked.
        assertEquals(listOf(1L), ids(dao.getUnmarked(9)))
        // Row 2's genre 9 is nearest to 8.
        assertEquals(2L, dao.getClosestWithOrigin(8, "origin").id)
        assertEquals(3L, dao.getEntity(0, "").id)
        assertEquals(1, dao.delete(home(1, 95, 6)))
        assertEquals(1L, dao.insertOrReplace(home(1, 95, 7)))
        // After the replace, row 1 has genre 7, the nearest to 4 of 7, 9 and 20.
        assertEquals(7L, (dao.getClosest(4) as HomeScreen).genreId)
        assertEquals(1, dao.deleteByKey(200))
        assertEquals(1, dao.deleteById(100))
        assertEquals(1, dao.deleteAll(arrayListOf(3L)))
    }
}
