/*
 * Checks that TaskDispatcher performs the action tied to an integer kind, using a primary object
 * and an optional secondary value. Most kinds hand the secondary value to the primary receiver.
 * Other kinds release a latch once a result is stored, evict cache entries, queue items while
 * keeping a pending interrupt, load ads, measure latency, drive a WorkManager worker wrapper, pass
 * a media session token around, or resume a continuation with an exception. The latency tests
 * start real loopback TCP and HTTP servers, which each test closes in a finally block. Global
 * state such as AdController.fill is restored after use.
 */
package com.tappx.task

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.sun.net.httpserver.HttpServer
import com.tappx.sdk.android.AdController
import com.tappx.sdk.android.TappxInterstitial
import com.tappx.sdk.android.TappxRewardedVideo
import com.tappx.sdk.android.TappxAdError
import com.tappx.sdk.android.vastgenerator.InstreamAdUrlCallback
import events.Event
import events.EventQueueHolder
import java.io.IOException
import java.net.ConnectException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit.SECONDS
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import lifecycle.ActivityListener
import media.MediaSessionWrapper
import messaging.Dispatcher
import messaging.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.SessionHolder
import speedtest.ErrorReporter
import speedtest.LatencyController
import speedtest.LatencyTarget
import speedtest.LatencyTester
import speedtest.ServerInfo
import sync.ResultHolder
import transport.Envelope
import vast.CallbackHolder
import androidx.work.impl.utils.futures.SettableFuture
import workimpl.WorkerWrapper
import workmodel.WorkSpecRequest
import workscheduler.Scheduler

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {
    /**
     * Every call builds a new dispatcher, so kinds share state only through the objects passed in.
     */
    private fun run(kind: Int, primary: Any?, secondary: Any?) = TaskDispatcher(kind, primary, secondary).run()

    @Test
    fun handsEachItemToItsReceiver() {
        val got = mutableListOf<Any?>()
        val payload = Payload()
        run(0, RequestHandler { got += it }, payload)
        run(2, Notifier { got += it }, "notice")
        run(4, CallbackHolder(object : InstreamAdUrlCallback {
            override fun onInstreamAdUrlLoaded(url: String) { got += url }
            override fun onInstreamAdLoadFailed(error: TappxAdError) = Unit
        }), "vast-url")
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        run(8, SessionHolder().apply { callback = ActivityListener { got += it } }, activity)
        val message = Message()
        val envelope = Envelope()
        val dispatcher = Dispatcher { got += it }
        run(16, dispatcher, message)
        // The envelope kind uses the four-argument constructor, passing the receiver, a false
        // flag, the envelope and kind 17.
        TaskDispatcher(dispatcher, false, envelope, 17).run()
        // Every receiver appends what it received, so this checks both the hand-off for each kind
        // and the order in which the kinds ran.
        assertEquals(listOf(payload, "notice", "vast-url", activity, message, envelope), got)
    }

    @Test
    fun countsTheLatchDownOnceTheResultIsStored() {
        // The holder computes 6 * 7 = 42, which the waiting thread must see once the latch opens.
        val holder = ResultHolder { 6 * 7 }
        val latch = CountDownLatch(1)
        var seen: Any? = null
        // The waiter reads the result only after the latch opens, so seen is 42 only if kind 1
        // stores the result before counting down.
        val waiter = thread { latch.await(); seen = holder.result }
        run(1, holder, latch)
        waiter.join(5000)
        assertEquals(42, seen)
    }

    @Test
    fun tellsTheListenerOfEachEvictedKeyOnly() {
        val evicted = mutableListOf<CacheKey>()
        val cache = ResponseCache { evicted += it }
        val key = CacheKey()
        // The entry is put straight into the backing map, so the first kind 3 run has something to
        // evict.
        cache.backingMap[key] = "response"
        run(3, cache, key)
        // The second run on the same key, now gone, and the run on a new unknown key must not
        // notify the listener, so key appears exactly once.
        run(3, cache, key)
        run(3, cache, CacheKey())
        assertEquals(listOf(key), evicted)
        assertTrue(cache.backingMap.isEmpty())
    }

    @Test
    fun queuesItemsAndRestoresAnInterrupt() {
        val holder = QueueHolder()
        val item = QueueItem()
        run(5, holder, item)
        val events = EventQueueHolder()
        // The interrupt is set before kind 9. The flag is still set afterwards and the event queue
        // stays empty, so the event is not queued and the interrupt is kept. Thread.interrupted()
        // also clears the flag again for the rest of the test.
        Thread.currentThread().interrupt()
        run(9, events, Event())
        assertTrue(Thread.interrupted())
        assertEquals(listOf(item), QueueHolder.queue(holder).toList())
        assertTrue(events.queue.isEmpty())
    }

    @Test
    fun loadsAdsAsTheStandInIsSet() {
        val interstitial = TappxInterstitial()
        // With AdController.fill left false, the interstitial load must leave its controller not
        // loaded.
        run(6, interstitial, null)
        assertFalse(TappxInterstitial.getController(interstitial).loaded)
        AdController.fill = true
        try {
            val rewarded = TappxRewardedVideo()
            run(7, rewarded, null)
            assertTrue(TappxRewardedVideo.getController(rewarded).loaded)
        } finally {
            // fill is a shared global, so it is reset even when the assertion fails, to keep later
            // tests unaffected.
            AdController.fill = false
        }
    }

    private class Reports : ErrorReporter, LatencyTester.Listener {
        val errors = mutableListOf<Exception>()
        /**
         * Two counts match the two targets measured below; each onFinished removes one.
         */
        val finished = CountDownLatch(2)
        override fun report(error: Exception, state: String) { errors += error }
        override fun onProgress(attempts: Int) {}
        override fun onFinished(tester: LatencyTester) = finished.countDown()
    }

    private val loopback: String = InetAddress.getLoopbackAddress().hostAddress!!

    @Test
    fun measuresLatencyToEachLocalServer() {
        // Port 0 binds a free port chosen by the system, which is read back through localPort.
        val tcp = ServerSocket(0, 10, InetAddress.getLoopbackAddress())
        val accepted = AtomicInteger()
        // Each accepted connection is counted and closed at once. Closing the socket in finally
        // makes accept throw, and runCatching ends the loop quietly.
        thread(isDaemon = true) { runCatching { while (true) tcp.accept().use { accepted.incrementAndGet() } } }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val served = AtomicInteger()
        // The handler replies 204 with a length of -1, meaning no body, and counts each request.
        http.createContext("/") { it.sendResponseHeaders(204, -1); it.close(); served.incrementAndGet() }
        http.start()
        try {
            val reports = Reports()
            val controller = LatencyController(LatencyTester(2, 10, reports, reports))
            // The https URL points at the plain TCP listener. Since accepted and served must each
            // reach 2, the https target is measured by opening connections while the http target
            // sends real requests.
            val tcpUrl = "https://$loopback:${tcp.localPort}"
            val httpUrl = "http://$loopback:${http.address.port}/"
            run(10, controller, tcpUrl)
            run(10, controller, httpUrl)
            // Waits up to ten seconds for both targets to finish, because the measurements run off
            // the test thread.
            assertTrue(reports.finished.await(10, SECONDS))
            assertEquals(listOf<Exception>(), reports.errors)
            for (url in listOf(tcpUrl, httpUrl)) {
                val results = controller.targets.getValue(url).results
                assertEquals(2, results.size)
                assertTrue(results.all { it >= 0f })
            }
            assertEquals(2, served.get())
            assertEquals(2, accepted.get())
        } finally {
            http.stop(0)
            tcp.close()
        }
    }

    @Test
    fun reportsAFailedConnectionAndSkipsPrepareOnAPendingInterrupt() {
        // The socket is bound and then closed at once, leaving a port with no listener, so
        // connecting to it fails with ConnectException.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val reports = Reports()
        val tester = LatencyTester(1, 0, reports, reports)
        val target = LatencyTarget(ServerInfo("closed", "http://$loopback:$closedPort/"))
        run(11, tester, target)
        assertTrue(reports.errors.single() is ConnectException)
        assertTrue(target.results.isEmpty())
        // The latch drops from 2 to 1, so onFinished is still called once for the failed target.
        assertEquals(1L, reports.finished.count)

        val controller = LatencyController(tester)
        // With an interrupt pending, kind 10 must add no target. The flag is cleared by the end of
        // the run, since interrupted() then returns false.
        Thread.currentThread().interrupt()
        run(10, controller, target.server.url)
        assertFalse(Thread.interrupted())
        assertTrue(controller.targets.isEmpty())
    }

    private class CountingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        var runs = 0
        override fun doWork(): Result = Result.success().also { runs++ }
    }

    private fun wrapper(): Pair<WorkerWrapper, CountingWorker> {
        // The executor runs each task inline on the calling thread, so the worker finishes before
        // run returns.
        val direct = Executor { it.run() }
        // The progress and foreground updaters throw, so the test fails if the worker tries to
        // report progress or go into the foreground.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() }
        )
        val worker = CountingWorker(RuntimeEnvironment.getApplication(), params)
        return WorkerWrapper(WorkSpec(params.id.toString(), CountingWorker::class.java.name), worker) to worker
    }

    /**
     * An already completed future with a null value, so kind 12 never has to wait before starting
     * the worker.
     */
    private val ready = SettableFuture.create<Any>().apply { set(null) }

    @Test
    fun runsTheWorkerThenCollectsItsResultAndSchedulesDelayedWork() {
        val (wrapper, worker) = wrapper()
        // Kind 12 starts the worker once the future is done, and kind 13 then collects its result
        // and marks the wrapper finished; the worker must run only once.
        run(12, wrapper, ready)
        run(13, wrapper, "work")
        assertEquals(1, worker.runs)
        assertEquals(ListenableWorker.Result.success(), wrapper.result)
        assertTrue(wrapper.finished)

        val scheduler = Scheduler()
        val request = WorkSpecRequest("delayed")
        // Kind 14 is expected to store the delayed request as the only row in the scheduler's
        // database.
        run(14, scheduler, request)
        assertEquals(listOf(request), scheduler.database.rows)
    }

    @Test
    fun doesNotStartACancelledWorkerButStillFinishes() {
        val (wrapper, worker) = wrapper()
        // The wrapper's future is cancelled before kind 12, so the worker must not run, yet kind
        // 13 still records a failure result and finishes.
        wrapper.future.cancel(false)
        run(12, wrapper, ready)
        run(13, wrapper, "work")
        assertEquals(0, worker.runs)
        assertEquals(ListenableWorker.Result.failure(), wrapper.result)
        assertTrue(wrapper.finished)
    }

    @Test
    fun pushesTheSessionTokenToPendingExtrasAndTheService() {
        val session = MediaSessionCompat(RuntimeEnvironment.getApplication(), "test")
        val token = session.sessionToken
        val holder = SessionHolder().apply { service = MediaSessionWrapper() }
        // Both pending bundles must receive the session's extra binder under
        // "extra_session_binder", and the pending list must then be emptied.
        val pending = listOf(Bundle(), Bundle())
        holder.extras.addAll(pending)
        run(15, holder, token)
        for (extras in pending) assertSame(token.extraBinder!!.asBinder(), extras.getBinder("extra_session_binder"))
        assertTrue(holder.extras.isEmpty())
        // The service gets the token's inner token object, not the compat wrapper.
        assertSame(token.token, holder.service.sessionToken)
        session.release()
    }

    @Test
    fun resumesTheContinuationWithTheFailure() {
        var outcome: Result<Any?>? = null
        val failure = IOException("gone")
        // Kind 99 resumes the continuation with the exception as a failed Result, and
        // exceptionOrNull() gives back that same instance.
        run(99, failure, Continuation<Any?>(EmptyCoroutineContext) { outcome = it })
        assertSame(failure, outcome!!.exceptionOrNull())
    }
}
