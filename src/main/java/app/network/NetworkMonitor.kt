package app.network

import app.services.ServiceRef

/** Watches the network through the connectivity service that it holds. */
class NetworkMonitor(val serviceHolder: ServiceRef)
