package app.services

/** A system service, held for the monitors that use it. */
class ServiceRef(val service: Any?)
