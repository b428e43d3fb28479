package app.registry

import app.listeners.RegistryListener
import java.util.concurrent.CopyOnWriteArraySet

/** The listeners registered for a component's events. */
class ListenerRegistry {
    val listeners: MutableCollection<RegistryListener> = CopyOnWriteArraySet()
}
