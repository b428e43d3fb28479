package base

import app.sync.model.Payload

/** The rows that SequenceDaoImpl inserts and updates under their own overloads. */
abstract class BaseEntity : Payload()
