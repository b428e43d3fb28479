/*
 * Runs one of several small actions on a worker thread, chosen by an integer kind and fed with two
 * untyped operands. The caller builds the object with a kind and the operands in the positions
 * that kind expects, then hands it to a thread or executor. `run` casts the operands to the types
 * of the selected branch, so a mismatch surfaces as a ClassCastException only when the task runs.
 * The branches cover queue and handler delivery, ad loading, a repeated latency measurement loop,
 * the start and completion of a background worker, work scheduling, media session token hand-off
 * and failing a suspended continuation. No state is kept between runs other than what the operands
 * themselves hold.
 */
package com.tappx.task

import android.app.Activity
import android.media.session.MediaSession
import android.os.IInterface
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import androidx.work.Logger as WorkLogger
import com.google.common.util.concurrent.ListenableFuture
import com.tappx.sdk.android.AdRequest
import com.tappx.sdk.android.TappxInterstitial
import com.tappx.sdk.android.TappxRewardedVideo
import com.tappx.sdk.android.vastgenerator.InstreamAdUrlCallback
import events.Event
import events.EventQueueHolder
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.Socket
import java.net.URL
import java.net.UnknownHostException
import java.nio.channels.IllegalBlockingModeException
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import media.MediaSessionWrapper
import messaging.Dispatcher
import messaging.Message
import session.SessionHolder
import speedtest.LatencyController
import speedtest.LatencyTarget
import speedtest.LatencyTester
import speedtest.Logger
import speedtest.StringUtils
import speedtest.Tag
import sync.ResultHolder
import transport.Envelope
import vast.CallbackHolder
import workimpl.WorkerWrapper
import workmodel.WorkSpecRequest
import workscheduler.Scheduler

/**
 * The meaning of `primary` and `secondary` depends entirely on `kind`. In most branches `primary`
 * is the receiver and `secondary` the argument, but kind 17 reverses that.
 */
class TaskDispatcher(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : Runnable {

    /**
     * Takes the operands in a different order and forwards them to the primary constructor.
     */
    constructor(secondary: Any?, flag: Boolean, primary: Any?, kind: Int) : this(kind, primary, secondary)

    /**
     * Kinds 0 through 17 each have a branch. Any other value, negative or larger, takes the last
     * branch, which treats `secondary` as a continuation.
     */
    override fun run() {
        when (kind) {
            0 -> RequestHandler.handle(
                primary as RequestHandler,
                secondary as Payload?
            )

            1 -> {
                // The result is stored before the latch is released. Because `countDown`
                // happens-before a returning `await`, a thread blocked on the latch sees the
                // assigned result.
                val holder = primary as ResultHolder
                holder.result = holder.calculate()
                val latch = secondary as CountDownLatch
                latch.countDown()
            }

            2 -> Notifier.send(primary as Notifier, secondary as String?)

            3 -> {
                val cache = primary as ResponseCache
                // The listener fires only when `remove` returns a non-null value, so a key that is
                // not in the map triggers no callback.
                if (cache.backingMap.remove(secondary as CacheKey?) != null) {
                    cache.evictionKeyListener.onEvicted(secondary)
                }
            }

            4 -> {
                val callbackHolder = primary as CallbackHolder
                val instreamAdUrlCallback = callbackHolder.callback as InstreamAdUrlCallback
                instreamAdUrlCallback.onInstreamAdUrlLoaded(secondary as String?)
            }

            5 -> {
                try {
                    // `put` may block until the queue has room. If the thread is interrupted while
                    // waiting, the item is not queued and the interrupt flag is restored for code
                    // further up the stack.
                    QueueHolder.queue(primary as QueueHolder).put(secondary as QueueItem?)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
            6 -> {
                TappxInterstitial.getController(primary as TappxInterstitial).loadAd(secondary as AdRequest?)
            }
            7 -> {
                TappxRewardedVideo.getController(primary as TappxRewardedVideo).loadAd(secondary as AdRequest?)
            }
            8 -> (primary as SessionHolder).callback.onActivityReady(secondary as Activity?)
            // Same blocking and interrupt handling as kind 5, here for an event queue.
            9 -> try {
                val eventQueueHolder = primary as EventQueueHolder
                eventQueueHolder.queue.put(secondary as Event?)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
            10 -> {
                // `Thread.interrupted()` clears the flag as it reads it. If the thread was
                // interrupted before this line, `prepare` is skipped, but the second check then
                // sees a cleared flag. `start` still runs unless a new interrupt arrives in
                // between.
                val hadInterrupt = Thread.interrupted()
                val endpoint = secondary as String?
                val latencyController = primary as LatencyController
                if (!hadInterrupt) {
                    latencyController.prepare(endpoint)
                }
                if (!Thread.interrupted()) {
                    latencyController.start(endpoint)
                }
            }
            11 -> {
                Logger.log(
                    "LatencyTest",
                    "[LATENCY] ****** startLatencyTests()"
                )

                // The same tag array is sent with both the start and the finish events, so both
                // carry the name of the thread that ran the loop.
                val tags: Array<Tag> = arrayOf(
                    Tag(
                        "THREAD_NAME",
                        Thread.currentThread().name
                    )
                )
                val tester = primary as LatencyTester
                tester.reportEvent("THREAD_STARTED", tags)
                // Despite its name, this counts every attempt, failed ones included. With
                // testCount 3 and two failed connects, the loop runs three times and adds one
                // result.
                var successfulTests = 0
                // The loop exits on interrupt, when the tester reports stopped, or after testCount
                // attempts, whichever comes first.
                while (!Thread.currentThread().isInterrupted
                    && !tester.stopped && successfulTests < tester.testCount
                ) {
                    val target = secondary as LatencyTarget
                    val endpoint = target.server.url
                    // Stays -1 when the attempt fails; such an attempt adds no result but still
                    // counts in successfulTests, so the loop ends after testCount attempts.
                    var latency: Long = -1
                    // The parsed URL only selects the measuring method. A URL that fails to parse
                    // leaves `parsedUrl` null and is still attempted through the HTTP branch
                    // below.
                    val parsedUrl: URL? = try {
                        URL(endpoint)
                    } catch (e: MalformedURLException) {
                        Logger.error("LatencyTest", e)
                        tester.errorReporter.report(e, tester.currentState())
                        null
                    } catch (e: Exception) {
                        Logger.error("LatencyTest", e)
                        tester.errorReporter.report(e, tester.currentState())
                        if (tester.latencyJob != null) {
                            Logger.error("LatencyJob", e)
                        }
                        null
                    }
                    // HTTPS endpoints are measured with a plain TCP connect, all others with an HTTP connection
                    if (parsedUrl != null && parsedUrl.protocol == "https") {
                        val sock = Socket()
                        try {
                            // The thread is registered only for the length of the blocking
                            // connect. The `finally` block unregisters it on every path.
                            tester.threadRegistry.register(Thread.currentThread())
                            val url = URL(endpoint)
                            val start = SystemClock.elapsedRealtimeNanos()
                            // Only the connect is timed. This `Socket.connect` overload has no
                            // timeout and blocks until the connection succeeds or throws.
                            sock.connect(
                                InetSocketAddress(
                                    url.host, LatencyTester.portOf(
                                        url
                                    )
                                )
                            )
                            // Both readings come from the monotonic `elapsedRealtimeNanos` clock,
                            // so `elapsed` is in nanoseconds.
                            val elapsed = SystemClock.elapsedRealtimeNanos() - start
                            Logger.log(
                                "LatencyTest",
                                "TCP latency for: $endpoint ====> $elapsed"
                            )
                            // `latency` is set only after a successful connect, so every exception
                            // path leaves it at -1.
                            latency = elapsed
                        } catch (e: MalformedURLException) {
                            Logger.error("LatencyTest", e)
                            tester.errorReporter.report(e, tester.currentState())
                        } catch (e: UnknownHostException) {
                            Logger.error("LatencyTest", e)
                            tester.errorReporter.report(e, tester.currentState())
                        } catch (e: IllegalArgumentException) {
                            Logger.error("LatencyTest", e)
                            tester.errorReporter.report(e, tester.currentState())
                        } catch (e: IllegalBlockingModeException) {
                            Logger.error("LatencyTest", e)
                            tester.errorReporter.report(e, tester.currentState())
                        } catch (e: SecurityException) {
                            Logger.error("LatencyTest", e)
                            tester.errorReporter.report(e, tester.currentState())
                        } catch (e: IOException) {
                            Logger.error("LatencyTest", e)
                            tester.errorReporter.report(e, tester.currentState())
                        } catch (e: Exception) {
                            Logger.error("LatencyTest", e)
                            tester.errorReporter.report(e, tester.currentState())
                            if (tester.latencyJob != null) {
                                Logger.error("LatencyJob", e)
                            }
                        } finally {
                            tester.threadRegistry.unregister(Thread.currentThread())
                            try {
                                // Closing is attempted even when connect failed. A close error is
                                // logged but not reported to the error reporter.
                                sock.close()
                            } catch (e: IOException) {
                                Logger.error("LatencyTest", e)
                            }
                        }
                    } else {
                        var urlConnection: HttpURLConnection? = null
                        try {
                            tester.threadRegistry.register(Thread.currentThread())
                            // `openConnection` is inside the try, so failures while opening are
                            // caught by the handlers below.
                            urlConnection = tester.openConnection(endpoint)
                            val start = SystemClock.elapsedRealtimeNanos()
                            // The timer spans only `connect`. Reading `responseCode` afterward
                            // performs the request, but that time is not included.
                            urlConnection.connect()
                            val end = SystemClock.elapsedRealtimeNanos()
                            val responseCode = urlConnection.responseCode
                            // `HttpURLConnection` reports -1 when the response is not valid HTTP.
                            // In that case no latency is recorded even though the connect
                            // succeeded.
                            if (responseCode != -1) {
                                latency = end - start
                                Logger.log(
                                    "LatencyTest",
                                    "TCP latency for: $endpoint ====> $latency"
                                )
                            }
                        } catch (e: IOException) {
                            Logger.error("LatencyTest", e)
                            tester.errorReporter.report(e, tester.currentState())
                        } catch (e: ArrayIndexOutOfBoundsException) {
                            Logger.error("LatencyTest", e)
                            tester.errorReporter.report(e, tester.currentState())
                        } catch (e: IllegalArgumentException) {
                            Logger.error("LatencyTest", e)
                            tester.errorReporter.report(e, tester.currentState())
                        } catch (e: IllegalStateException) {
                            Logger.error("LatencyTest", e)
                            tester.errorReporter.report(e, tester.currentState())
                        } catch (e: Exception) {
                            Logger.error("LatencyTest", e)
                            tester.errorReporter.report(e, tester.currentState())
                            if (tester.latencyJob != null) {
                                Logger.error("LatencyJob", e)
                            }
                        } finally {
                            tester.threadRegistry.unregister(Thread.currentThread())
                            urlConnection?.disconnect()
                        }
                    }
                    // Converts nanoseconds to milliseconds: 25,000,000 ns becomes 25.0. A failed
                    // attempt logs -1 divided by 1E6, a tiny negative value.
                    val latencyMs = latency / 1E06f
                    Logger.log(
                        "LatencyTest",
                        StringUtils.newBuilder("[LATENCY] latency for: ").append(target.server.name).append(": ")
                            .append(latencyMs).toString()
                    )
                    // Only measured attempts reach `results`, so `results` may hold fewer entries
                    // than testCount.
                    if (latency != -1L) {
                        target.results.add(latencyMs)
                    }
                    successfulTests++
                    tester.publishProgress()
                    // The pause also runs after the final attempt, delaying the finish event by
                    // one interval.
                    StringUtils.pause(tester.interval)
                }
                // `onFinished` runs only when all attempts happened and the tester was not
                // stopped. An interrupted loop, or a stop during the last pause, skips it.
                if (successfulTests == tester.testCount && !tester.stopped) {
                    LatencyTester.onFinished(tester)
                }
                Logger.log("LatencyTest", "[LATENCY] finished")
                // Reached after any normal loop exit, including an interrupt, so every logged
                // start has a matching finish unless an uncaught exception escapes the loop.
                tester.reportEvent("THREAD_FINISHED", tags)
            }
            12 -> {
                val workerWrapper = primary as WorkerWrapper
                // Only start the worker while its future has not been cancelled
                if (!workerWrapper.future.isCancelled) {
                    try {
                        (secondary as ListenableFuture<*>).get()
                        WorkLogger.get().debug(
                            WorkerWrapper.TAG,
                            "Starting work for " + workerWrapper.workSpec.id
                        )
                        // The worker's own future is chained into the wrapper's future, so that
                        // future completes when `startWork`'s result does.
                        workerWrapper.future.setFuture(workerWrapper.worker.startWork())
                    } catch (e: Throwable) {
                        workerWrapper.future.setException(e)
                    }
                }
            }
            13 -> {
                val workName = secondary as String?
                val workerWrapper = primary as WorkerWrapper
                try {
                    // Blocks until the worker's future settles. A null result is logged as a
                    // failure and leaves `result` unchanged.
                    val innerResult = workerWrapper.future.get()
                    if (innerResult == null) {
                        WorkLogger.get().error(
                            WorkerWrapper.TAG,
                            "${workerWrapper.workSpec.id} returned a null result. Treating it as a failure."
                        )
                    } else {
                        WorkLogger.get().debug(
                            WorkerWrapper.TAG,
                            "${workerWrapper.workSpec.id} returned a " + innerResult + "."
                        )
                        workerWrapper.result = innerResult
                    }
                } catch (exception: CancellationException) {
                    // Info level is only logged when the configured level allows it
                    WorkLogger.get().info(WorkerWrapper.TAG, "$workName was cancelled", exception)
                } catch (exception: InterruptedException) {
                    WorkLogger.get().error(
                        WorkerWrapper.TAG,
                        "$workName failed because it threw an exception/error",
                        exception
                    )
                } catch (exception: ExecutionException) {
                    WorkLogger.get().error(
                        WorkerWrapper.TAG,
                        "$workName failed because it threw an exception/error",
                        exception
                    )
                } finally {
                    // `finish` runs on every path: success, a null result, cancellation,
                    // interruption, execution failure, or an exception not caught above.
                    workerWrapper.finish()
                }
            }
            14 -> {
                val scheduler = primary as Scheduler
                val workSpec = secondary as WorkSpecRequest
                WorkLogger.get().debug(Scheduler.TAG, "Scheduling work " + workSpec.workSpecId)
                val db = scheduler.database
                // The request is handed to the scheduler's database by `insert` on this thread.
                db.insert(workSpec)
            }
            15 -> {
                val sessionHolder = primary as SessionHolder
                val pendingExtras = sessionHolder.extras
                val sessionToken = secondary as MediaSessionCompat.Token

                // Pending bundles receive the session binder only when the token carries one. The
                // list is cleared in either case, so those bundles are never processed again.
                if (!pendingExtras.isEmpty()) {
                    val token: IInterface? = sessionToken.extraBinder
                    if (token != null) {
                        for (extras in pendingExtras) {
                            extras.putBinder(
                                "extra_session_binder", token.asBinder()
                            )
                        }
                    }
                    pendingExtras.clear()
                }

                // The framework token is passed on whether or not any extras were pending.
                val wrapper: MediaSessionWrapper? = sessionHolder.service as MediaSessionWrapper?
                wrapper!!.setSessionToken(sessionToken.token as MediaSession.Token?)
            }
            16 -> {
                (primary as Dispatcher).dispatch(secondary as Message?)
            }
            17 -> {
                (secondary as Dispatcher).dispatch(primary as Envelope?)
            }
            else -> {
                // `intercepted()` wraps the continuation with its interceptor, if any. The failure
                // is then resumed through that dispatcher rather than inline on this thread, and
                // `primary` must be an Exception.
                val cont = secondary as Continuation<Any?>
                cont.intercepted()
                    .resumeWith(Result.failure(primary as Exception))
            }
        }
    }

}
