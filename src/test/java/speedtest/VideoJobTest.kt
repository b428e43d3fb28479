/*
 * Plays a short MP4 from a local VideoServer through a real VideoJob under Robolectric and checks
 * what the job reports. An H.264 shadow decoder is registered before each test. The job helper
 * builds a VideoJob whose listener collects each result or failure reason into reports. The run
 * helper drives the job on its own thread while stepping the fake clock and the main looper. Tests
 * then read reports and the job's state, and the server is stopped after each test.
 */
package speedtest

import android.content.Context
import android.media.MediaFormat
import android.net.NetworkRequest
import android.os.Looper
import app.location.TaggedHolder
import com.facebook.JobEnvironment
import com.facebook.SpeedTestHttpClient
import com.facebook.StreamLinkParser
import data.KeyValueRepository
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread
import library.PlatformSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowSystemClock
import platform.LibraryAvailability
import support.ComponentHolder
import support.PlayerSettings
import telephony.TelephonyProvider
import threading.NamedThreadFactory
import videoserver.VideoServer

@RunWith(RobolectricTestRunner::class)
class VideoJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = VideoServer(File("stubs/videoserver"))
    /**
     * Holds both VideoJobResult objects and failure-reason strings, so tests tell the two apart by
     * type.
     */
    private val reports = mutableListOf<Any>()

    @Before
    fun addTheDevicesVideoDecoder() {
        // Robolectric's codec passes the H.264 samples through to the surface as frames.
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, "video/avc") }
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(format).setColorFormats(intArrayOf(21)).setProfileLevels(arrayOf()).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.decoder").setCapabilities(capabilities).build())
        // Input and output buffers are 100_000 bytes each, and every input buffer is copied
        // unchanged to the output.
        ShadowMediaCodec.addDecoder("avc.decoder", ShadowMediaCodec.CodecConfig(100_000, 100_000) { input, output -> output.put(input) })
    }

    @After
    fun stopServer() = server.stop()

    private fun job(url: String): VideoJob {
        val settings = VideoSettings(listOf(VideoConfigItem(100, "cloudfront", url, "SD")))
        val connectivity = Connectivity(app)
        val telephony = TelephonyProvider(app)
        val dependencies = JobDependencies(
            app, NamedThreadFactory(), connectivity, ConnectivityMonitorFactory(), NetworkRequest.Builder().build(),
            ComponentHolder(null, 0), ResourceGetterFactory(connectivity, SpeedTestHttpClient(), telephony)
        )
        val repository = KeyValueRepository(app)
        return VideoJob(
            dependencies, StreamLinkParser(0), SystemInfo(), repository, JobEnvironment(JobConfig(TestSettings(settings))), telephony, repository,
            SystemInfo(), DeviceConfig(), TaggedHolder("video"), PlayerSettings(), SpeedTestHttpClient(), null, TrafficStatsProvider(),
            LibraryAvailability(), PlatformSupport(0, null, null)
        ).apply {
            jobListener = object : JobListener {
                override fun onJobResult(type: String, result: VideoJobResult) {
                    reports += result
                }

                override fun onJobFailed(type: String, reason: String) {
                    reports += reason
                }
            }
        }
    }

    /** Runs the job as the scheduler does, on its own thread, while the clock moves on. */
    private fun run(job: VideoJob, until: () -> Boolean = { false }): Thread {
        // Task id 7 is what the tests later find as taskId and in the video_host_7 preference key.
        val jobThread = thread { job.execute("video", "results", 7, false) }
        var steps = 0
        // Each step moves the fake clock 10 ms and runs the main-looper work that is due. There
        // are at most 3000 steps, about 30 s of fake time, unless the job thread ends or until
        // turns true first. The 2 ms real sleep lets the job thread run between steps.
        while (jobThread.isAlive && !until() && steps++ < 3000) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10))
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        // The thread may still be alive here, so callers join it or interrupt the job themselves.
        return jobThread
    }

    @Test
    fun aJobPlaysTheServedVideoAndReportsFiguresOfThatPlayback() {
        val job = job(server.url("short.mp4"))
        run(job).join(5000)

        val result = reports.single() as VideoJobResult
        assertTrue(result.isCompleted)
        assertNull(result.failureReason)
        assertTrue(result.timeToFirstFrameMs > 0 && result.playingTimeMs >= 1900)
        assertEquals(5458L, result.bytesDownloaded)
        assertEquals("96x64", result.resolution)
        assertEquals("127.0.0.1", result.videoHost)
        assertEquals("127.0.0.1", result.videoIp)
        assertEquals(7L, result.taskId)
        assertEquals("127.0.0.1", app.getSharedPreferences("speedtest", Context.MODE_PRIVATE).getString("video_host_7", null))
        // State 4 follows the completed playback here, and 5 follows the failed one in the next
        // test.
        assertEquals(4, job.state)
    }

    @Test
    fun anUnreachableStreamReportsWhyAndAnInterruptEndsARunningJob() {
        // This server is stopped before use, so its url points at a server that no longer answers.
        val gone = VideoServer(File("stubs/videoserver"))
        gone.stop()
        val unreachable = job(gone.url("short.mp4"))
        run(unreachable).join(5000)
        // The failure comes through onJobFailed, so reports holds only the reason string and no
        // result.
        assertEquals(listOf("PLAYER_ERROR_SOURCE"), reports)
        assertEquals(5, unreachable.state)

        reports.clear()
        val running = job(server.url("short.mp4"))
        // Stepping stops once the player has shown a frame, which leaves the job mid-playback for
        // the interrupt below.
        val jobThread = run(running) { ((running.playbackSession?.player as ExoVideoTest?)?.firstFrameAt ?: 0) > 0 }
        running.onInterrupt(100, "stopped by the scheduler")
        jobThread.join(5000)
        assertFalse(jobThread.isAlive)
        val result = reports.single() as VideoJobResult
        // An interrupted job still reports a result through onJobResult, flagged as interrupted
        // and not completed.
        assertTrue(result.wasInterrupted)
        assertFalse(result.isCompleted)
    }
}
