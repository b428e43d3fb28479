package app.phone

/** Watches the call state through the telephony service that it holds. */
class PhoneStateMonitor(val serviceRef: Any)
