/*
 * BatchUploadAction sends a batch of StoreEntity rows through an Uploader to a local UploadServer.
 * It adds the count the endpoint reports to an AtomicInteger and each row's key to a set, and
 * leaves both untouched if the upload throws. The two suspend actions, invoked with a coroutine
 * scope, return the value of the CompletableDeferred they wrap.
 */
package app.sync.model

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import models.StoreEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import upload.Uploader
import uploadserver.UploadServer
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class SyncActionsTest {

    /**
     * Only the id varies: it appears in the third argument and, multiplied by ten, in the ninth.
     */
    private fun row(id: Long) = StoreEntity(id, 0, "bundle-$id", null, null, null, null, 0, id * 10, false, null, false, null)

    @Test
    fun aBatchUploadRecordsTheCountTheEndpointReportsAndEveryKey() {
        UploadServer().use { server ->
            val counter = AtomicInteger()
            val keys = CopyOnWriteArraySet<String>()
            val upload = BatchUploadAction(Uploader(server.url()), counter, keys)
            runBlocking { upload(listOf(row(1), row(2))) }
            runBlocking { upload(listOf(row(2), row(3))) } // the endpoint already has row 2
            // Batches {1,2} and {2,3} share row 2, so the endpoint reports 2 and then 1 new rows,
            // 3 in total.
            assertEquals(3, counter.get())
            assertEquals(setOf("1", "2", "3"), keys)
            assertEquals(setOf("1", "2", "3"), server.keys)
        }
    }

    @Test
    fun aFailedUploadChangesNothing() {
        val url = UploadServer().use { it.url() } // the endpoint is gone
        val counter = AtomicInteger()
        val keys = CopyOnWriteArraySet<String>()
        val failed = runCatching { runBlocking { BatchUploadAction(Uploader(url), counter, keys)(listOf(row(1))) } }
        assertTrue(failed.isFailure)
        assertEquals(0, counter.get())
        assertTrue(keys.isEmpty())
    }

    @Test
    fun suspendActionsGiveTheirReceiversResult() = runBlocking {
        assertEquals(42, PrimarySuspendAction(CompletableDeferred(42))(this))
        assertEquals("done", SecondarySuspendAction(CompletableDeferred("done"))(this))
    }
}
