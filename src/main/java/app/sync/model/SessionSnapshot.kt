/*
 * Holds a session's id, tags and descriptive, timing and flag fields as a Payload whose schema is
 * always the shared SessionSchema.
 */
package app.sync.model

import schema.PayloadSchema
import java.util.ArrayList

/**
 * tags is a mutable ArrayList, so editing it after construction changes this snapshot's equals and
 * hashCode.
 */
data class SessionSnapshot(

    override val id: Long,

    val tags: ArrayList<String>,

    val title: String,

    val summary: String,

    val author: String,

    val rank: Int,

    val category: String,

    val priority: Int,

    val startTime: Long,

    val endTime: Long,

    val location: String,

    val archived: Boolean,

    val pinned: Boolean,

    val color: String,

    val notes: String,

    val owner: String,

    val status: String,

    val reference: String,

    ) : Payload() {

    override val schema: PayloadSchema get() = SESSION_SCHEMA

    companion object {
        @JvmField
        val SESSION_SCHEMA = SessionSchema()
    }
}
