package schema

/** The kind of a payload. Each payload class keeps one shared instance. */
open class PayloadSchema
