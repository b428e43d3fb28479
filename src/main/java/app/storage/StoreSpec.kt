package app.storage

/** A named preferences store. */
class StoreSpec(val name: String)
