/*
 * Declares the database with one DAO accessor per table. Room.databaseBuilder finds
 * TunesDatabase_Impl by adding _Impl to this class's name in the same package.
 * TunesDatabaseInitializer builds it at start-up with MIGRATION_1_2 registered, so a version-1
 * file is upgraded rather than rejected.
 */
package com.appgeneration.mytunerlib

import android.content.Context
import androidx.room.Room
import androidx.startup.Initializer
import app.database.ExceptionDaoImpl
import app.database.circuit.CircuitDao
import app.database2.NavigationDaoImpl
import app.db.CountryDao
import app.db.FileDaoImpl
import app.db.StartDaoImpl
import app.dub.dao.DubDao
import app.radio.dao.RadioDao
import app.sequence.SequenceDaoImpl
import app.settings.db.SettingDao
import app.storage.EqualizerDaoImpl
import app.storage.TrafficDao
import app.store.dao.StoreDao
import app.suppress.SuppressDaoImpl
import androidx.room.RoomDatabase
import db.HomeScreenDao

/** The app's Room database; Room builds its generated TunesDatabase_Impl. */
abstract class TunesDatabase : RoomDatabase() {
    abstract fun countryDao(): CountryDao
    abstract fun exceptionDao(): ExceptionDaoImpl
    abstract fun circuitDao(): CircuitDao
    abstract fun navigationDao(): NavigationDaoImpl
    abstract fun fileDao(): FileDaoImpl
    abstract fun startDao(): StartDaoImpl
    abstract fun dubDao(): DubDao
    abstract fun radioDao(): RadioDao
    abstract fun sequenceDao(): SequenceDaoImpl
    abstract fun settingDao(): SettingDao
    abstract fun equalizerDao(): EqualizerDaoImpl
    abstract fun trafficDao(): TrafficDao
    abstract fun storeDao(): StoreDao
    abstract fun suppressDao(): SuppressDaoImpl
    abstract fun homeScreenDao(): HomeScreenDao

    companion object {
        const val NAME = "tunes.db"

        /**
         * Each call builds a new instance over tunes.db in the app's database directory. The file
         * opens on first use, not here.
         */
        @JvmStatic
        fun build(context: Context): TunesDatabase =
            Room.databaseBuilder(context, TunesDatabase::class.java, NAME)
                .addMigrations(TunesDatabase_Impl.MIGRATION_1_2)
                .build()
    }
}

/** Start-up step, listed in the manifest's metadata, that builds the app's database. */
class TunesDatabaseInitializer : Initializer<TunesDatabase> {
    override fun create(context: Context): TunesDatabase = TunesDatabase.build(context)

    /**
     * With no dependencies, no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
