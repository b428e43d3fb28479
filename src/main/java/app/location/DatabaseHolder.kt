package app.location

import de.geo.truth.components.room.GtDatabase

/** The process's one SDK database, which SettingsStore builds under the lock. */
object DatabaseHolder {
    @Volatile
    var instance: GtDatabase? = null
    val lock = Any()
}
