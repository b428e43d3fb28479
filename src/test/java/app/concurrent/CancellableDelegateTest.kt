/*
 * Checks that cancelling the delegate reaches the wrapped FutureTask even when mayInterrupt is
 * false, since CancellableTask's own cancel always passes true.
 */
package app.concurrent

import java.util.concurrent.FutureTask
import org.junit.Assert.assertTrue
import org.junit.Test
import task.CancellableTask

class CancellableDelegateTest {

    @Test
    fun cancellingTheFutureCancelsTheWrappedTask() {
        val work = FutureTask<Unit> {}
        val future = CancellableDelegate(CancellableTask(work))
        future.cancel(false)
        assertTrue(future.isCancelled)
        assertTrue(work.isCancelled)
    }
}
