package app.closing

import java.util.concurrent.atomic.AtomicBoolean

/** Remembers that an activity was asked to finish. */
class ActivityCloser {
    val finishRequested = AtomicBoolean(false)
}
