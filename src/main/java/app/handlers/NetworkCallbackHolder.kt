package app.handlers

/** The network callback that a monitor registered, kept to unregister it. */
class NetworkCallbackHolder(val callback: Any)
