package app.sync.model

import core.Entity
import schema.PayloadSchema

/** A row of the app's database as the DAOs hand it on: its key and the schema of its kind. */
abstract class Payload : Entity {

    abstract val id: Long

    open val schema: PayloadSchema get() = ROW_SCHEMA

    companion object {
        @JvmField
        val ROW_SCHEMA = PayloadSchema()
    }
}

/** The schema of SensorReading, the rows of the file table. */
class ReadingSchema : PayloadSchema()

/** The schema of SyncRecord, the rows of the settings table. */
class ExportSchema : PayloadSchema()

/** The schema of SessionSnapshot. */
class SessionSchema : PayloadSchema()
