package app.listeners

/** A listener kept in a ListenerRegistry. */
fun interface RegistryListener {
    fun onEvent(event: Any?)
}
