// Plain stand-in for the banner ad SDK's log message (not served).
package com.criteo.publisher.logging

class LogMessage(val level: Int = 4, val message: String, val throwable: Throwable? = null)
