package state

/** The device's location state: the priority its permissions allow, and whether a location can be had. */
data class LocationState(val priority: Int, val available: Boolean)
