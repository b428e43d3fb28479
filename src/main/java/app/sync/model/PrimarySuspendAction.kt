package app.sync.model

import xg.C_2
import xg.G_2

/**
 * The scope argument is never read; the result comes from the receiver alone.
 */
class PrimarySuspendAction(val receiver: G_2) {

    suspend operator fun invoke(scope: C_2): Any? = receiver.s()
}
